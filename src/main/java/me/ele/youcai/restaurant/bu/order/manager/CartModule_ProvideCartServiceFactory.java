/*
 * Adapts CartModule.provideCartService to the Factory interface, delegating each get call to the
 * module and refusing null results.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CartModule_ProvideCartServiceFactory implements Factory<CartManager> {
    public final CartModule module;

    public CartModule_ProvideCartServiceFactory(CartModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CartManager get() {
        CartManager provided = module.provideCartService();
        // Null results fail here at once, so injected fields downstream never hold a null
        // CartManager.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<CartManager> create(CartModule module) {
        return new CartModule_ProvideCartServiceFactory(module);
    }
}
