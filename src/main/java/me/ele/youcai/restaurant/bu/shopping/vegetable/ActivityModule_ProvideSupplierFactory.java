/*
 * Lets the injection graph obtain a SupplierFavouriteController from ActivityModule. The module
 * passed to create or the constructor is kept in a final field, get() delegates to
 * provideSupplier, and provideSupplier asks the module each time and rejects null. Before doing
 * its own work, every method checks InstantFixClassMap for a change and, if one exists, returns
 * what that change's dispatch returns.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;

/**
 * Supplies SupplierFavouriteController through ActivityModule.provideSupplier. Nothing is cached,
 * so each get() calls the module again.
 */
public final class ActivityModule_ProvideSupplierFactory
		implements Factory<SupplierFavouriteController> {
	private static final boolean assertionsDisabled;
	/**
	 * Shared by every get() on this factory. It is never replaced, so all controllers come from
	 * the same ActivityModule instance.
	 */
	public final ActivityModule module;

	static {
		// Always true, so the constructor's null check never runs.
		assertionsDisabled = true;
	}

	@Override
	public SupplierFavouriteController get() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1729, 10369);
		// When a change is present, provideSupplier and its null check are skipped entirely, and
		// the dispatched result is cast to the controller type.
		if (localIncrementalChange != null) {
			return (SupplierFavouriteController) localIncrementalChange._access$dispatch(10369, new Object[] { this });
		}
		// Same path as a direct provideSupplier call, so both entry points keep the null rule.
		return provideSupplier();
	}

	public ActivityModule_ProvideSupplierFactory(ActivityModule paramActivityModule) {
		InstantFixClassMap.get(1729, 10366);
		if ((!assertionsDisabled) && (paramActivityModule == null)) {
			throw new AssertionError();
		}
		this.module = paramActivityModule;
	}

	public SupplierFavouriteController provideSupplier() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1729, 10367);
		if (localIncrementalChange != null) {
			return (SupplierFavouriteController) localIncrementalChange._access$dispatch(10367, new Object[] { this });
		}
		// A null result is turned into NullPointerException instead of being handed to the
		// injection target.
		SupplierFavouriteController localSupplierFavouriteController = this.module.provideSupplier();
		if (localSupplierFavouriteController == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return localSupplierFavouriteController;
	}

	/**
	 * Static creation point. It adds no check of its own, so a null module reaches the constructor
	 * unchanged.
	 */
	public static Factory<SupplierFavouriteController> create(ActivityModule paramActivityModule) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1729, 10368);
		if (localIncrementalChange != null) {
			return (Factory) localIncrementalChange._access$dispatch(10368, new Object[] { paramActivityModule });
		}
		return new ActivityModule_ProvideSupplierFactory(paramActivityModule);
	}
}
