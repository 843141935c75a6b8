/*
 * Debounced click listener for the filter button. It forwards a click to onMenuFilterClick on the
 * held fragment, unless the InstantFixClassMap lookup returns a change object, in which case the
 * click is dispatched to that object instead. It is attached in SupplierFilterFragment_ViewBinding
 * and detached there in unbind.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SupplierFilterFragment_ViewBinding$2 extends DebouncingOnClickListener {
    public final SupplierFilterFragment_ViewBinding binding;

    public final SupplierFilterFragment fragment;

    public SupplierFilterFragment_ViewBinding$2(SupplierFilterFragment_ViewBinding binding, SupplierFilterFragment fragment) {
        InstantFixClassMap.get(1512, 9253);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        // A non-null change object replaces the normal call for this click.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1512, 9254);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(9254, this, p0);
        } else {
            fragment.onMenuFilterClick();
        }
    }
}
