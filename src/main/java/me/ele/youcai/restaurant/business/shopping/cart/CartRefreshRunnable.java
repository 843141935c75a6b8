/*
 * Single shared Runnable that, when run, posts CartFragment's refresh event.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

public final class CartRefreshRunnable implements Runnable {
    public static final Runnable instance = new CartRefreshRunnable();

    private CartRefreshRunnable() {

    }

    @Override
    public void run() {
        CartFragment.postRefreshEvent();
    }
}
