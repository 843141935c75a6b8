/*
 * Adapts CartModule.provideCartManager to Dagger's Factory interface so a component can get a
 * CartManager on demand. Each get calls the module anew and refuses a null result.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.internal.Factory;

public final class CartModuleProvideFactory implements Factory<CartManager> {
    public final CartModule module;

    public CartModuleProvideFactory(CartModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CartManager get() {
        CartManager cartManager = module.provideCartManager();
        // A null from the module becomes an immediate NullPointerException here rather than a null
        // field that would fail later in the activity.
        if (cartManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return cartManager;
    }

    public static Factory<CartManager> create(CartModule module) {
        return new CartModuleProvideFactory(module);
    }
}
