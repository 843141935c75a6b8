/*
 * Builds the object graph that fills a SkuListFragment with four dependencies: a
 * SupplierDetailLoader, a UserSession, a SupplierFavouriteController and a
 * VegetableCategoryManager. A Builder collects one SkuListFragmentModule through module(), and
 * build() checks that it is set and then constructs the component. The constructor's initialize
 * call turns that module into four providers and a members injector, and inject(SkuListFragment)
 * only hands the fragment to that injector. Each method starts by checking InstantFixClassMap for
 * an IncrementalChange and, when one is returned, dispatches the call to it instead of running the
 * body.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerSkuListFragmentComponent implements SkuListFragmentComponent {
    private static final boolean assertionsOff = true;
    public MembersInjector<SkuListFragment> membersInjector;
    /**
     * Provider of SupplierDetailLoader, created by SkuListFragmentModule_SkuDataFactory. It is the
     * first provider the injector receives.
     */
    public Provider<SupplierDetailLoader> presenterProvider;
    /**
     * Provider of VegetableCategoryManager. It comes from SkuListFragmentModule_CartFactory, not
     * from a factory named after skus.
     */
    public Provider<VegetableCategoryManager> skuProvider;
    public Provider<SupplierFavouriteController> supplierProvider;
    public Provider<UserSession> userProvider;

    private DaggerSkuListFragmentComponent(Builder builder) {
        InstantFixClassMap.get(1892, 11011);
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1892, 11012);
        if (change != null) {
            return (Builder) change._access$dispatch(11012);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1892, 11013);
        if (change != null) {
            change._access$dispatch(11013, this, builder);
            return;
        }
        // All four factories read the same module through Builder.getModule. The order in which
        // they are created has no effect, because each factory depends only on the module.
        this.presenterProvider = SkuListFragmentModule_SkuDataFactory.create(Builder.getModule(builder));
        this.userProvider = SkuListFragmentModule_UserFactory.create(Builder.getModule(builder));
        this.supplierProvider = SkuListFragmentModule_SupplierFactory.create(Builder.getModule(builder));
        this.skuProvider = SkuListFragmentModule_CartFactory.create(Builder.getModule(builder));
        // The providers go to the injector in the order presenter, user, supplier, sku, which must
        // match SkuListFragmentMembersInjector.create. noOp() stands for the fragment's
        // supertypes, which need no injection.
        this.membersInjector = SkuListFragmentMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider, this.userProvider, this.supplierProvider, this.skuProvider);
    }

    @Override
    public void inject(SkuListFragment skuListFragment) {
        IncrementalChange change = InstantFixClassMap.get(1892, 11014);
        if (change != null) {
            change._access$dispatch(11014, this, skuListFragment);
            return;
        }
        // Relies on membersInjector, which the constructor set through initialize. The method
        // itself does no null or state checks.
        this.membersInjector.injectMembers(skuListFragment);
    }

    public static final class Builder {
        public SkuListFragmentModule module;

        private Builder() {
            InstantFixClassMap.get(1891, 11006);
        }

        public static SkuListFragmentModule getModule(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1891, 11010);
            if (change != null) {
                return (SkuListFragmentModule) change._access$dispatch(11010, builder);
            }
            return builder.module;
        }

        public SkuListFragmentComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1891, 11007);
            if (change != null) {
                return (SkuListFragmentComponent) change._access$dispatch(11007, this);
            }
            // Reached when build() runs without an earlier module() call. The exception message
            // names the missing module.
            if (module == null) {
                throw new IllegalStateException("skuListFragment_DaggerModule must be set");
            }
            return new DaggerSkuListFragmentComponent(this);
        }

        public Builder module(SkuListFragmentModule module) {
            IncrementalChange change = InstantFixClassMap.get(1891, 11008);
            if (change != null) {
                return (Builder) change._access$dispatch(11008, this, module);
            }
            // Null is refused here with a NullPointerException, so a module that has been set is
            // never null when build() checks it.
            if (module == null) {
                throw new NullPointerException("skuListFragment_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
