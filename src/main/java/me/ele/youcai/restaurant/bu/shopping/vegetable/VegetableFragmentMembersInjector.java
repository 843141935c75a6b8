/*
 * Dagger members injector for SupplierDetailLoader that sets the loader's categoryRepo field from
 * a Provider of VegetableCategoryManager. The untyped injectMembers(Object) casts and forwards to
 * the typed overload. That overload rejects a null target before asking the provider for a
 * manager. create() wraps a provider in a new injector.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VegetableFragmentMembersInjector implements MembersInjector {
    private static final boolean $assertionsDisabled;
    public final Provider<VegetableCategoryManager> categoryManagerProvider;

    static {
        // The null check on the provider is always skipped
        $assertionsDisabled = true;
    }

    /**
     * Because of the cast, a target of any other type fails with ClassCastException.
     */
    @Override
    public void injectMembers(Object target) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1897, 11026);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11026, this, target);
            return;
        }
        injectMembers((SupplierDetailLoader) target);
    }

    public VegetableFragmentMembersInjector(Provider<VegetableCategoryManager> categoryManagerProvider) {
        InstantFixClassMap.get(1897, 11023);
        if ($assertionsDisabled || categoryManagerProvider != null) {
            this.categoryManagerProvider = categoryManagerProvider;
            return;
        }
        throw new AssertionError();
    }

    /**
     * Each call asks the provider again, so whether loaders share one manager is decided by the
     * provider, not here.
     */
    public void injectMembers(SupplierDetailLoader instance) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1897, 11024);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11024, this, instance);
        } else if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.categoryRepo = (VegetableCategoryManager) this.categoryManagerProvider.get();
        }
    }

    public static MembersInjector<SupplierDetailLoader> create(Provider<VegetableCategoryManager> categoryManagerProvider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1897, 11025);
        if (incrementalChange != null) {
            return (MembersInjector) incrementalChange._access$dispatch(11025, categoryManagerProvider);
        }
        return new VegetableFragmentMembersInjector(categoryManagerProvider);
    }
}
