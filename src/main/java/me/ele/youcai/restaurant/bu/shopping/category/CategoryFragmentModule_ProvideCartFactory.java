/*
 * Wraps CategoryFragmentModule.provideCart as a factory: get() delegates to the module on every
 * call, and a null result is rejected instead of being returned.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CategoryFragmentModule_ProvideCartFactory implements
		Factory<CartManager> {
	public final CategoryFragmentModule module;
	/**
	 * True when assertions are disabled for this class, read once when the class loads; it gates
	 * the constructor's null check.
	 */
	private static final boolean $assertionsOff;

	static {
		boolean bool;
		if (!CategoryFragmentModule_ProvideCartFactory.class
				.desiredAssertionStatus())
			bool = true;
		else {
			bool = false;
		}
		$assertionsOff = bool;
	}

	public CategoryFragmentModule_ProvideCartFactory(
			CategoryFragmentModule module) {
		// The null-module check runs only with assertions enabled. Otherwise a null module
		// surfaces later, as a NullPointerException on the first provideCart call.
		if (!$assertionsOff) {
			if (module == null) {
				throw new AssertionError();
			}
		}
		this.module = module;
	}

	@Override
	public CartManager get() {
		return provideCart();
	}

	public static Factory<CartManager> create(CategoryFragmentModule module) {
		return new CategoryFragmentModule_ProvideCartFactory(module);
	}

	public CartManager provideCart() {
		CartManager localCartManager = this.module.provideCart();
		// A null from the module becomes an immediate NullPointerException with a message, so
		// callers never receive a null cart.
		if (localCartManager == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return localCartManager;
	}
}
