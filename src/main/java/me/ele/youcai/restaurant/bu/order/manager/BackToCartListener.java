/*
 * Tip dialog button listener that keeps the CreateOrderCallback, so the sure button can reach that
 * callback's own LoadCallback.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import me.ele.youcai.restaurant.view.TipDialog;

public class BackToCartListener implements TipDialog.OnTipButtonClickListener{
    public final CreateOrderCallback createOrderCallback;

    public BackToCartListener(CreateOrderCallback createOrderCallback){
        this.createOrderCallback=createOrderCallback;
    }

    @Override
    public void onSure(){
        // The "back to cart" button hands control to the caller's LoadCallback.
        this.createOrderCallback.callback.onBackToCart();
    }
}
