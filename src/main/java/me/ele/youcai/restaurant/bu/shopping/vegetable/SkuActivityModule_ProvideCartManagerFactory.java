/*
 * Wraps SkuActivityModule.provideCartManager as a Factory so that an injector can ask for a
 * CartManager on demand. create() builds the factory around a module. get() forwards to
 * provideCartManager, which calls the module and refuses a null result. The factory holds no
 * cached value itself, so each get() calls the module again.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class SkuActivityModule_ProvideCartManagerFactory implements Factory {
    private static final boolean assertionsOff = true;
    public final SkuActivityModule module;

    public SkuActivityModule_ProvideCartManagerFactory(SkuActivityModule skuActivityModule) {
        InstantFixClassMap.get(1842, 10795);
        if (!assertionsOff && skuActivityModule == null) {
            throw new AssertionError();
        }
        this.module = skuActivityModule;
    }

    public static Factory<CartManager> create(SkuActivityModule skuActivityModule) {
        IncrementalChange change = InstantFixClassMap.get(1842, 10797);
        if (change != null) {
            return (Factory) change._access$dispatch(10797, skuActivityModule);
        }
        return new SkuActivityModule_ProvideCartManagerFactory(skuActivityModule);
    }

    @Override
    public Object get() {
        IncrementalChange change = InstantFixClassMap.get(1842, 10798);
        if (change != null) {
            return change._access$dispatch(10798, this);
        }
        // Returns through provideCartManager so that the null check below applies to every value
        // handed out.
        return provideCartManager();
    }

    public CartManager provideCartManager() {
        IncrementalChange change = InstantFixClassMap.get(1842, 10796);
        if (change != null) {
            return (CartManager) change._access$dispatch(10796, this);
        }
        CartManager provideCartManager = this.module.provideCartManager();
        // A null from the module is turned into a NullPointerException here, so injected fields
        // never receive null from this factory.
        if (provideCartManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provideCartManager;
    }
}
