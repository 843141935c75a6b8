/*
 * Connects the pick dialog's delivery time callback to CartItemHeaderHolder. Each click passes the
 * view, the which index and the CartDeliveryTimeViewModel unchanged to
 * holder.onDeliveryTimeSelected. The only state it keeps is the holder.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.model.cart.CartDeliveryTimeViewModel;
import me.ele.youcai.restaurant.view.CartDeliveryTimePickDialog;

public final class DeliveryTimeSelectListener implements CartDeliveryTimePickDialog.OnDeliveryTimeClickListener {
    public final CartItemHeaderHolder holder;

    public DeliveryTimeSelectListener(CartItemHeaderHolder holder) {
        InstantFixClassMap.get(1670, 10117);
        this.holder = holder;
    }

    @Override
    public void onDeliveryTimeClick(View view, int which, CartDeliveryTimeViewModel viewModel) {
        IncrementalChange change = InstantFixClassMap.get(1670, 10118);
        // When a change is returned, it gets the arguments with which boxed as an Integer, and the
        // holder is not called.
        if (change != null) {
            change._access$dispatch(10118, this, view, new Integer(which), viewModel);
        } else {
            this.holder.onDeliveryTimeSelected(view, which, viewModel);
        }
    }
}
