/*
 * Dagger factory that asks CartModule2 for a CartManager2 on every get() and throws
 * NullPointerException if the provides method returns null.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.internal.Factory;

public final class CartModuleFactory implements Factory<CartManager2> {

    private final CartModule2 module;

    public CartModuleFactory(CartModule2 module) {
        // This check runs only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public CartManager2 get() {
        return createCartManager();
    }

    public CartManager2 createCartManager() {
        final CartManager2 cartManager = module.provideCartManager();
        if (cartManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return cartManager;
    }

    public static Factory<CartManager2> create(CartModule2 module) {
        return new CartModuleFactory(module);
    }
}
