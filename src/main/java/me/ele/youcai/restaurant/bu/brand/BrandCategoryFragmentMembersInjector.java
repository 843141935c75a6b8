/*
 * Fills the dependencies of a BrandCategoryFragment: the TrackedFragment base injector runs first,
 * then categoryBiz receives a BrandGrouper from the provider. The Dagger component builds this
 * through create and calls injectMembers, which only casts and forwards to injectFragment.
 */
package me.ele.youcai.restaurant.bu.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;

public final class BrandCategoryFragmentMembersInjector implements MembersInjector {
    /**
     * Set to true in the static block, so the null checks in the constructor never run and null
     * arguments are stored as given.
     */
    private static final boolean assertionsOff;
    public final MembersInjector<TrackedFragment> baseMembersInjector;
    public final Provider<BrandGrouper> brandGrouperProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public void injectMembers(Object instance) {
        IncrementalChange change = InstantFixClassMap.get(789, 6297);
        if (change != null) {
            change._access$dispatch(6297, this, instance);
        } else {
            // An instance that is not a BrandCategoryFragment fails here with ClassCastException.
            this.injectFragment((BrandCategoryFragment) instance);
        }

    }

    public BrandCategoryFragmentMembersInjector(MembersInjector<TrackedFragment> baseMembersInjector, Provider<BrandGrouper> brandGrouperProvider) {
        InstantFixClassMap.get(789, 6294);
        if (!assertionsOff && baseMembersInjector == null) {
            throw new AssertionError();
        } else {
            this.baseMembersInjector = baseMembersInjector;
            if (!assertionsOff && brandGrouperProvider == null) {
                throw new AssertionError();
            } else {
                this.brandGrouperProvider = brandGrouperProvider;
            }
        }
    }

    public void injectFragment(BrandCategoryFragment fragment) {
        IncrementalChange change = InstantFixClassMap.get(789, 6295);
        if (change != null) {
            change._access$dispatch(6295, this, fragment);
        } else if (fragment == null) {
            // A null fragment stops here with a NullPointerException before either injection step
            // runs.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base injector runs before categoryBiz is assigned; get() is called on every
            // injection, so whether instances are shared is decided by the provider.
            this.baseMembersInjector.injectMembers(fragment);
            fragment.categoryBiz = this.brandGrouperProvider.get();
        }
    }

    public static MembersInjector<BrandCategoryFragment> create(MembersInjector<TrackedFragment> injector, Provider<BrandGrouper> provider) {
        IncrementalChange change = InstantFixClassMap.get(789, 6296);
        return change != null ? (MembersInjector) change._access$dispatch(6296, injector, provider) : new BrandCategoryFragmentMembersInjector(injector, provider);
    }
}
