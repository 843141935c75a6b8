/*
 * Response handler for one cart quantity request that keeps the requested quantity and direction.
 * On success, on server-reported failure and on HTTP error, it reports them back through the
 * operation callback so the caller can bring its display up to date.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;
import android.support.annotation.NonNull;

import retrofit2.Response;

public class CartUpdateCallback extends AddCartResponseHandler {
    private final CartManager manager;
    private final CartManager.CartOperateCallback callback;
    private final int quantity;
    private final boolean increase;

    public CartUpdateCallback(CartManager manager, Activity activity, boolean showProgress,
                              CartManager.CartOperateCallback callback, int quantity, boolean isAdd) {
        super(activity, showProgress);
        this.manager = manager;
        this.callback = callback;
        this.quantity = quantity;
        this.increase = isAdd;
    }

    /**
     * Server-reported failures go through handleFailure, so they get the same base handling and
     * callback as other failures.
     */
    @Override
    public void onResponseFailed(CartResponse cartData, Response raw, int errorCode, String msg) {
        handleFailure(cartData, raw, errorCode, msg);
    }

    @Override
    public void handleCartUpdated(@NonNull CartManager store) {
        if (callback != null) {
            callback.onCartResult(store, quantity, increase);
        }
    }

    @Override
    public void onFailureHttpError(Response raw, int errorCode, String msg) {
        // The base handling runs first, then the callback gets the inherited cartStore with the
        // requested quantity.
        super.onFailureHttpError(raw, errorCode, msg);
        if (callback != null) {
            callback.onCartResult(cartStore, quantity, increase);
        }
    }

    @Override
    public void handleFailure(CartResponse cartData, Response raw, int errorCode, String msg) {
        // Same order as the HTTP error path; a null callback means only the base handling runs.
        super.handleFailure(cartData, raw, errorCode, msg);
        if (callback != null) {
            callback.onCartResult(cartStore, quantity, increase);
        }
    }
}
