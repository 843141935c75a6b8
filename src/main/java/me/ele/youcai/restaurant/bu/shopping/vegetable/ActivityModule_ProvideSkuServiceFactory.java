/*
 * Lets the injection graph ask ActivityModule for a SupplierDetailLoader whenever one is needed.
 * create or the constructor stores the module, and get() forwards to provideSkuService.
 * provideSkuService calls the module's method and turns a null result into an exception. Each
 * method first asks InstantFixClassMap for a change; when one comes back, the call is dispatched
 * to it and its result is used instead of the body.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

/**
 * Supplies SupplierDetailLoader through ActivityModule.provideSkuService. Every get() calls the
 * module again.
 */
public final class ActivityModule_ProvideSkuServiceFactory
		implements Factory<SupplierDetailLoader> {
	private static final boolean assertionsDisabled;
	/**
	 * Set once by the constructor and read on every provideSkuService call. A null module would
	 * only fail there, with a NullPointerException from the method call.
	 */
	public final ActivityModule module;

	static {
		// Always true, so the constructor accepts a null module without complaint.
		assertionsDisabled = true;
	}

	@Override
	public SupplierDetailLoader get() {
		// A non-null change takes over the whole call: its return value is cast and returned, and
		// the module is never reached.
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1847, 10811);
		if (localIncrementalChange != null) {
			return (SupplierDetailLoader) localIncrementalChange._access$dispatch(10811, new Object[] { this });
		}
		// get() adds nothing of its own, so the null check and the module call are shared with
		// direct provideSkuService callers.
		return provideSkuService();
	}

	public ActivityModule_ProvideSkuServiceFactory(ActivityModule paramActivityModule) {
		InstantFixClassMap.get(1847, 10808);
		if ((!assertionsDisabled) && (paramActivityModule == null)) {
			throw new AssertionError();
		}
		this.module = paramActivityModule;
	}

	public SupplierDetailLoader provideSkuService() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1847, 10809);
		if (localIncrementalChange != null) {
			return (SupplierDetailLoader) localIncrementalChange._access$dispatch(10809, new Object[] { this });
		}
		// The module gets a new object from createInstance, and a null result is rejected below.
		SupplierDetailLoader localSkuService = this.module.provideSkuService();
		if (localSkuService == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return localSkuService;
	}

	/**
	 * Each call builds a new factory, so two calls with the same module give two distinct
	 * factories that both call into that one module.
	 */
	public static Factory<SupplierDetailLoader> create(ActivityModule paramActivityModule) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1847, 10810);
		if (localIncrementalChange != null) {
			return (Factory) localIncrementalChange._access$dispatch(10810, new Object[] { paramActivityModule });
		}
		return new ActivityModule_ProvideSkuServiceFactory(paramActivityModule);
	}
}
