/*
 * Click handler for the cart's select-all checkbox. CartFragment_ViewBinding creates it and
 * attaches it to the cart_bar_cb view. Each debounced click goes to the fragment's
 * onSelectAllClicked, with the clicked view cast to YcCheckBox.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.view.YcCheckBox;

public class CartFragment_ViewBinding$1 extends DebouncingOnClickListener {
    public final /* synthetic */ CartFragment_ViewBinding this$0;
    public final CartFragment target;

    public CartFragment_ViewBinding$1(CartFragment_ViewBinding cartFragment_ViewBinding, CartFragment cartFragment) {
        InstantFixClassMap.get(1577, 9596);
        this.this$0 = cartFragment_ViewBinding;
        target = cartFragment;
    }

    @Override
    public void doClick(View p) {
        // When InstantFixClassMap returns a change object, the click is dispatched to it and the
        // fragment is not called.
        IncrementalChange instantFixChange = InstantFixClassMap.get(1577, 9597);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9597, this, p);
        } else {
            // castParam throws IllegalStateException, naming doClick and onSelectAllClicked, if
            // the view is not a YcCheckBox.
            target.onSelectAllClicked(Utils.castParam(p, "doClick", 0, "onSelectAllClicked", 0, YcCheckBox.class));
        }
    }
}
