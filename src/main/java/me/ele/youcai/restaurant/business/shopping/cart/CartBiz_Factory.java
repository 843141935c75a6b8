/*
 * A Dagger factory whose single enum INSTANCE builds a new CartManager2 on every get().
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.internal.Factory;

public enum CartBiz_Factory implements Factory<CartManager2> {
    INSTANCE;

    @Override
    public CartManager2 get() {
        return new CartManager2();
    }

    public static Factory<CartManager2> create() {
        return INSTANCE;
    }
}
