/*
 * Wraps SkuActivityModule.provideCartService as a Factory that yields a CartManager2. create()
 * binds the factory to one module. get() calls provideCartService, which asks that module for the
 * CartManager2 and throws if the result is null. Nothing is cached here, so each get() reaches the
 * module's method again.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

public final class SkuActivityModule_ProvideCartServiceFactory implements Factory {
    private static final boolean assertionsOff = true;
    public final SkuActivityModule module;

    public SkuActivityModule_ProvideCartServiceFactory(SkuActivityModule skuActivityModule) {
        InstantFixClassMap.get(1709, 10267);
        if (!assertionsOff && skuActivityModule == null) {
            throw new AssertionError();
        }
        this.module = skuActivityModule;
    }

    public static Factory<CartManager2> create(SkuActivityModule skuActivityModule) {
        IncrementalChange change = InstantFixClassMap.get(1709, 10269);
        if (change != null) {
            return (Factory) change._access$dispatch(10269, skuActivityModule);
        }
        return new SkuActivityModule_ProvideCartServiceFactory(skuActivityModule);
    }

    @Override
    public Object get() {
        IncrementalChange change = InstantFixClassMap.get(1709, 10270);
        if (change != null) {
            return change._access$dispatch(10270, this);
        }
        // Goes through provideCartService rather than the module directly, so the null check below
        // covers every value get() returns.
        return provideCartService();
    }

    public CartManager2 provideCartService() {
        IncrementalChange change = InstantFixClassMap.get(1709, 10268);
        if (change != null) {
            return (CartManager2) change._access$dispatch(10268, this);
        }
        CartManager2 provideCartService = this.module.provideCartService();
        // Turns a null result into a NullPointerException at the point of injection, instead of
        // letting it surface later where the CartManager2 is used.
        if (provideCartService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provideCartService;
    }
}
