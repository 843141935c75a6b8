/*
 * Injects MainBrandsFragment: injectMembers casts the instance and forwards to injectFragment,
 * which runs the TrackedFragment base injector and then stores a BrandHallRepository from the
 * provider in brandHallRepository. create is the entry point DaggerMainBrandsFragmentComponent
 * uses, supplying a no-op base injector.
 */
package me.ele.youcai.restaurant.bu.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;

public final class MainBrandsFragmentMembersInjector implements MembersInjector {
    public final MembersInjector<TrackedFragment> baseMembersInjector;
    public final Provider<BrandHallRepository> presenterProvider;
    /**
     * Assigned true in the static block, so the constructor's null checks are skipped and null
     * arguments are stored as they are.
     */
    private static final boolean assertionsOff;

    @Override
    public void injectMembers(Object instance) {
        IncrementalChange change = InstantFixClassMap.get(810, 6409);
        if (change != null) {
            change._access$dispatch(6409, this, instance);
        } else {
            // Passing anything other than a MainBrandsFragment throws ClassCastException at this
            // cast.
            this.injectFragment((MainBrandsFragment) instance);
        }

    }

    public MainBrandsFragmentMembersInjector(MembersInjector<TrackedFragment> baseMembersInjector, Provider<BrandHallRepository> presenterProvider) {
        InstantFixClassMap.get(810, 6406);
        if (!assertionsOff && baseMembersInjector == null) {
            throw new AssertionError();
        } else {
            this.baseMembersInjector = baseMembersInjector;
            if (!assertionsOff && presenterProvider == null) {
                throw new AssertionError();
            } else {
                this.presenterProvider = presenterProvider;
            }
        }
    }

    public void injectFragment(MainBrandsFragment fragment) {
        IncrementalChange change = InstantFixClassMap.get(810, 6407);
        if (change != null) {
            change._access$dispatch(6407, this, fragment);
        } else if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseMembersInjector.injectMembers(fragment);
            // get() is called on each injection, so a fresh lookup through the factory and module
            // happens every time.
            fragment.brandHallRepository = this.presenterProvider.get();
        }
    }

    public static MembersInjector<MainBrandsFragment> create(MembersInjector<TrackedFragment> injector, Provider<BrandHallRepository> provider) {
        IncrementalChange change = InstantFixClassMap.get(810, 6408);
        return change != null ? (MembersInjector) change._access$dispatch(6408, injector, provider) : new MainBrandsFragmentMembersInjector(injector, provider);
    }

    static {
        assertionsOff = true;
    }
}
