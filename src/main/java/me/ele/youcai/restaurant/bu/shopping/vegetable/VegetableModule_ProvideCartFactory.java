/*
 * Supplies CartManager from VegetableModule. get() calls provideCart, which asks the stored module
 * every time and throws on null. create returns a new factory for each call. Unlike the other
 * factories, no method here checks for an IncrementalChange.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class VegetableModule_ProvideCartFactory
        implements Factory<CartManager> {
    public final VegetableModule module;

    public VegetableModule_ProvideCartFactory(VegetableModule module) {
        // assert runs only when assertions are enabled, so a null module can get past this check.
        assert module != null;
        this.module = module;
    }

    @Override
    public CartManager get() {
        return provideCart();
    }

    public static Factory<CartManager> create(VegetableModule module) {
        // Adds no check of its own; a null module reaches the constructor unchanged.
        return new VegetableModule_ProvideCartFactory(module);
    }

    public CartManager provideCart()  {
        CartManager instance = module.provideCart();
        // A null cart fails here, during injection, and not later inside the adapter.
        if (instance  == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
