/*
 * Gives the injection graph a CartManager from SkuInfoFragmentModule. A module stored at
 * construction is asked again on every get(), through provideCart, which refuses a null cart. When
 * InstantFixClassMap returns a change, each method passes its call to that change and returns the
 * change's result instead.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

/**
 * Supplies CartManager through SkuInfoFragmentModule. Each get() goes back to the module.
 */
public final class SkuInfoFragmentModule_ProvideCartFactory
        implements Factory<CartManager> {
    private static final boolean assertionsDisabled;
    /**
     * Assigned once and read on every provideCart call. It is final, so a factory can't be pointed
     * at another module later.
     */
    public final SkuInfoFragmentModule module;

    static {
        // Always true, so the constructor's null check is skipped.
        assertionsDisabled = true;
    }

    @Override
    public CartManager get() {
		// A non-null change replaces the body, so the module and the null check are skipped for
		// that call.
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1810, 10646);
		if (localIncrementalChange != null) {
			return (CartManager) localIncrementalChange._access$dispatch(10646, new Object[] { this });
		}
		// Every get() reaches the module again, so whether instances are shared depends on the
		// module.
		return provideCart();
    }

    public SkuInfoFragmentModule_ProvideCartFactory(SkuInfoFragmentModule paramSkuInfoFragmentModule) {
		InstantFixClassMap.get(1810, 10643);
		if ((!assertionsDisabled) && (paramSkuInfoFragmentModule == null))
			throw new AssertionError();
		this.module = paramSkuInfoFragmentModule;
    }

    public CartManager provideCart() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1810, 10644);
		if (localIncrementalChange != null) {
			return (CartManager) localIncrementalChange._access$dispatch(10644, new Object[] { this });
		}
		// A null result becomes NullPointerException here instead of an empty cartManager field.
		CartManager localCartManager = this.module.provideCart();
		if (localCartManager == null)
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		return localCartManager;
    }

    /**
     * Each call returns a new factory wrapping the given module.
     */
    public static Factory<CartManager> create(SkuInfoFragmentModule paramSkuInfoFragmentModule) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1810, 10645);
		if (localIncrementalChange != null) {
			return (Factory) localIncrementalChange._access$dispatch(10645, new Object[] { paramSkuInfoFragmentModule });
		}
		return new SkuInfoFragmentModule_ProvideCartFactory(paramSkuInfoFragmentModule);
    }
}
