/*
 * Dagger factory that gets CartManager from SkuModule and throws NullPointerException instead of
 * returning null, because the provider method is not nullable.
 */
package me.ele.youcai.restaurant.bu.base;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CartManagerFactory implements Factory<CartManager> {
    public final SkuModule module;

    public CartManagerFactory(SkuModule module) {
        // This check runs only when assertions are enabled; otherwise a null module fails later,
        // in provideCart.
        assert module != null;
        this.module = module;
    }

    @Override
    public CartManager get() {
        return provideCart();
    }

    /**
     * Each call asks the module again; this factory keeps no instance.
     */
    public CartManager provideCart() {
        CartManager cartManager = module.provideCart();
        if (cartManager == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return cartManager;
    }

    public static Factory<CartManager> create(SkuModule module) {
        return new CartManagerFactory(module);
    }
}
