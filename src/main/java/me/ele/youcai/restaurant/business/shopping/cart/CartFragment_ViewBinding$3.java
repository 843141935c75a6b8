/*
 * Debounced click handler that CartFragment_ViewBinding attaches to the tv_submit_cart view. Each
 * click is forwarded to the fragment's onGoOrderClick.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class CartFragment_ViewBinding$3 extends DebouncingOnClickListener {
    public final /* synthetic */ CartFragment_ViewBinding this$0;
    public final CartFragment target;

    public CartFragment_ViewBinding$3(CartFragment_ViewBinding cartFragment_ViewBinding, CartFragment cartFragment) {
        InstantFixClassMap.get(1651, 9976);
        this.this$0 = cartFragment_ViewBinding;
        target = cartFragment;
    }

    @Override
    public void doClick(View p) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1651, 9977);
        // A non-null change object takes over the click, and onGoOrderClick is skipped.
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9977, this, p);
        } else {
            target.onGoOrderClick();
        }
    }
}
