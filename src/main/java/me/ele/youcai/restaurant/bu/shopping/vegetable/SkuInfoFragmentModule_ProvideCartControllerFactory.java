/*
 * Gives the injection graph a CartManager2 from SkuInfoFragmentModule. The constructor or create
 * stores the module, get() delegates to provideCartController, and that method asks the module on
 * every call and throws on null. Every method checks InstantFixClassMap first and, when a change
 * is returned, lets that change produce the result.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

/**
 * Supplies CartManager2 through SkuInfoFragmentModule. Nothing is cached, so every get() calls the
 * module again.
 */
public final class SkuInfoFragmentModule_ProvideCartControllerFactory implements Factory<CartManager2> {
	private static final boolean assertionsDisabled;
	/**
	 * Final and set only in the constructor; every provideCartController call goes through this
	 * one module.
	 */
	public final SkuInfoFragmentModule module;

	static {
		// Always true, so a null module passes the constructor and fails only on first use.
		assertionsDisabled = true;
	}

	@Override
	public CartManager2 get() {
		// With a change present, its dispatched value is cast to CartManager2 and returned, and
		// the module is not called.
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1751, 10473);
		if (localIncrementalChange != null) {
			return (CartManager2) localIncrementalChange._access$dispatch(10473, new Object[] { this });
		}
		// get() carries no logic of its own, so the null rule lives in provideCartController
		// alone.
		return provideCartController();
	}

	public SkuInfoFragmentModule_ProvideCartControllerFactory(SkuInfoFragmentModule paramSkuInfoFragmentModule) {
		InstantFixClassMap.get(1751, 10470);
		if ((!assertionsDisabled) && (paramSkuInfoFragmentModule == null)) {
			throw new AssertionError();
		}
		this.module = paramSkuInfoFragmentModule;
	}

	public CartManager2 provideCartController() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1751, 10471);
		if (localIncrementalChange != null) {
			return (CartManager2) localIncrementalChange._access$dispatch(10471, new Object[] { this });
		}
		// This is the only place a null CartManager2 is caught before it reaches
		// SkuInfoFragment.cartService.
		CartManager2 localCartManager2 = this.module.provideCartController();
		if (localCartManager2 == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return localCartManager2;
	}

	/**
	 * Builds a new factory on each call; nothing here checks the module for null.
	 */
	public static Factory<CartManager2> create(SkuInfoFragmentModule paramSkuInfoFragmentModule) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1751, 10472);
		if (localIncrementalChange != null) {
			return (Factory) localIncrementalChange._access$dispatch(10472, new Object[] { paramSkuInfoFragmentModule });
		}
		return new SkuInfoFragmentModule_ProvideCartControllerFactory(paramSkuInfoFragmentModule);
	}
}
