/*
 * A click listener that stores a header holder, a delivery time pick dialog and an AtomicReference
 * at construction. On every click it passes the same three objects, plus the clicked view, to
 * holder.query.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.concurrent.atomic.AtomicReference;

import me.ele.youcai.restaurant.view.CartDeliveryTimePickDialog;

public final class DeliveryTimeDialogClickListener implements View.OnClickListener {
    public final CartItemHeaderHolder holder;
    public final CartDeliveryTimePickDialog dialog;
    public final AtomicReference resultRef;

    public DeliveryTimeDialogClickListener(CartItemHeaderHolder holder, CartDeliveryTimePickDialog dialog, AtomicReference resultRef) {
        InstantFixClassMap.get(1678, 10147);
        this.holder = holder;
        this.dialog = dialog;
        this.resultRef = resultRef;
    }

    @Override
    public void onClick(View view) {
        // When InstantFixClassMap returns a change, the click goes to it and holder.query is not
        // called.
        IncrementalChange change = InstantFixClassMap.get(1678, 10148);
        if (change != null) {
            change._access$dispatch(10148, this, view);
        } else {
            this.holder.query(this.dialog, this.resultRef, view);
        }
    }
}
