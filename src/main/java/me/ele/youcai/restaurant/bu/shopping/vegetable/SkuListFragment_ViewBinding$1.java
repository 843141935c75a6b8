/*
 * Click handler for the supplier header, created by SkuListFragment_ViewBinding, which passes each
 * accepted click on to SkuListFragment.onClick().
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SkuListFragment_ViewBinding$1 extends DebouncingOnClickListener {
    public final SkuListFragment_ViewBinding this$0;
    public final SkuListFragment val$target;

    public SkuListFragment_ViewBinding$1(SkuListFragment_ViewBinding binding, SkuListFragment skuListFragment) {
        InstantFixClassMap.get(1798, 10601);
        this.this$0 = binding;
        this.val$target = skuListFragment;
    }

    /**
     * ButterKnife's DebouncingOnClickListener calls doClick and drops further clicks until its
     * reset is posted on the main thread.
     */
    @Override
    public void doClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1798, 10602);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10602, this, view);
            return;
        }
        this.val$target.onClick();
    }
}
