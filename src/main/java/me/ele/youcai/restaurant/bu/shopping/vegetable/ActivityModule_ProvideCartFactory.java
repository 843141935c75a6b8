/*
 * Supplies CartManager for injection from ActivityModule. create() wraps the module in a factory,
 * get() forwards to provideCart, and provideCart asks the module and rejects a null result. Every
 * method first asks InstantFixClassMap for a replacement and forwards the call when one is
 * returned.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

/**
 * Supplies CartManager through ActivityModule. Each get() calls the module again, with no caching
 * here.
 */
public final class ActivityModule_ProvideCartFactory implements Factory<CartManager> {
	private static final boolean assertionsDisabled;
	/**
	 * Set once by the constructor and read by provideCart on every get().
	 */
	public final ActivityModule module;

	static {
		// Always true, so a null module is stored and fails only when provideCart runs.
		assertionsDisabled = true;
	}

	@Override
	public CartManager get() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1860, 10896);
		if (localIncrementalChange != null) {
			return (CartManager) localIncrementalChange._access$dispatch(10896, new Object[] { this });
		}
		return provideCart();
	}

	public ActivityModule_ProvideCartFactory(ActivityModule paramActivityModule) {
		InstantFixClassMap.get(1860, 10893);
		if ((!assertionsDisabled) && (paramActivityModule == null)) {
			throw new AssertionError();
		}
		this.module = paramActivityModule;
	}

	public CartManager provideCart() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1860, 10894);
		if (localIncrementalChange != null) {
			return (CartManager) localIncrementalChange._access$dispatch(10894, new Object[] { this });
		}
		// A null from the module is rejected here instead of being injected.
		CartManager localCartManager = this.module.provideCart();
		if (localCartManager == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return localCartManager;
	}

	/**
	 * Callers receive only the Factory interface and reach the module through get().
	 */
	public static Factory<CartManager> create(ActivityModule paramActivityModule) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1860, 10895);
		if (localIncrementalChange != null) {
			return (Factory) localIncrementalChange._access$dispatch(10895, new Object[] { paramActivityModule });
		}
		return new ActivityModule_ProvideCartFactory(paramActivityModule);
	}
}
