/*
 * Debounced click listener for the clear-history view that calls the activity's clearHistory on
 * each accepted click. It keeps the activity and the binding as final fields, and the binding's
 * unbind removes it from the view.
 */
package me.ele.youcai.restaurant.business.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SearchActivity_ViewBinding$1 extends DebouncingOnClickListener {

    public final SearchActivity_ViewBinding this$0;
    public final SearchActivity val$target;

    public SearchActivity_ViewBinding$1(final SearchActivity_ViewBinding this$0, SearchActivity target) {
        InstantFixClassMap.get(2053, 11784);
        this.this$0 = this$0;
        this.val$target = target;
    }

    @Override
    public void doClick(View p0) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2053, 11785);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11785, this, p0);
            return;
        }

        // The clicked view argument is not used.
        this.val$target.clearHistory();
    }
}
