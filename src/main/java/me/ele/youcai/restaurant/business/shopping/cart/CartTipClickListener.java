/*
 * Single shared tip-dialog listener whose confirm button calls CartFragment.emptyAction; the
 * private constructor keeps it to one instance.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import me.ele.youcai.restaurant.view.TipDialog;

public final class CartTipClickListener implements TipDialog.OnTipButtonClickListener {
    public static final TipDialog.OnTipButtonClickListener instance = new CartTipClickListener();

    private CartTipClickListener() {

    }

    @Override
    public void onSure() {
        CartFragment.emptyAction();
    }
}
