/*
 * Click listener for the category menu that forwards each accepted click to the fragment's
 * onMenuCategoryClick. It extends Butterknife's debouncing listener, so a rapid repeat click is
 * dropped. It holds the fragment directly until unbind detaches it from the view.
 */
package me.ele.youcai.restaurant.business.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ResultFilterFragment_ViewBinding$1 extends DebouncingOnClickListener {

    public final ResultFilterFragment_ViewBinding this$0;
    public final ResultFilterFragment val$target;

    public ResultFilterFragment_ViewBinding$1(final ResultFilterFragment_ViewBinding this$0, ResultFilterFragment target) {
        InstantFixClassMap.get(2075, 11872);
        this.this$0 = this$0;
        this.val$target = target;
    }

    @Override
    public void doClick(View p0) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2075, 11873);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11873, this, p0);
            return;
        }

        // The clicked view is ignored; the fragment decides which popup to toggle.
        this.val$target.onMenuCategoryClick();
    }
}
