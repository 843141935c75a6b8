/*
 * Dialog button handler that, once the user confirms, sets the current cart sku to zero through
 * CartManager, passing on the animation and direction flags and the operation callback it was
 * built with.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import com.afollestad.materialdialogs.MaterialDialog;

public class CartDeleteCallback extends MaterialDialog.ButtonCallback {
    private final CartManager manager;
    private final boolean animate;
    private final boolean increase;
    private final CartManager.CartOperateCallback callback;

    public CartDeleteCallback(CartManager manager, boolean animate, boolean increase, CartManager.CartOperateCallback callback) {
        this.manager = manager;
        this.animate = animate;
        this.increase = increase;
        this.callback = callback;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Zero goes through the static dispatchModify because applyQuantity is private to
        // CartManager.
        CartManager.dispatchModify(manager, 0, animate, increase, true, callback);
    }
}
