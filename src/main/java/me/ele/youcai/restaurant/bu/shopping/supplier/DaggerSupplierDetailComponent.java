/*
 * Wires SupplierDetailActivity's dependencies. A Builder takes one SupplierDetailModule, and
 * build() checks it and creates the component. initialize turns the module into two providers, a
 * supplier favourite controller and a supplier detail loader, and hands them with a Dagger no-op
 * MembersInjector to SupplierDetailMembersInjector. inject() passes the activity to that injector,
 * so initialize must run first, which the constructor ensures. Each method first asks
 * InstantFixClassMap for a replacement and, when one is returned, forwards the call and skips its
 * own body.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;

/**
 * Component for SupplierDetailActivity. Both of its providers read from the single
 * SupplierDetailModule set on the builder.
 */
public final class DaggerSupplierDetailComponent implements SupplierDetailComponent {

    /**
     * Set once in initialize; inject relies on it being non-null.
     */
    public MembersInjector<SupplierDetailActivity> supplierDetailActivityMembersInjector;
    public Provider<SupplierFavouriteController> provideSupplierControllerProvider;
    public Provider<SupplierDetailLoader> provideVegetableControllerProvider;
    /**
     * The static block sets this to true, so the constructor's builder check never throws.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    /**
     * Only Builder.build() calls this, and only after it has checked that supplierDetailModule is
     * set.
     */
    private DaggerSupplierDetailComponent(Builder builder) {
        InstantFixClassMap.get(1554, 9430);
        // Because assertionsDisabled is true this branch is always taken, even for a null builder;
        // build() only ever passes itself.
        if (assertionsDisabled || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    /**
     * This is the only way to get a Builder, since its constructor is private.
     */
    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1554, 9431);
        if (change != null) {
            return (Builder) change._access$dispatch(9431);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1554, 9432);
        if (change != null) {
            change._access$dispatch(9432, this, builder);
            return;
        }
        // Both providers are created before the injector, which keeps the exact references passed
        // to it.
        this.provideSupplierControllerProvider = ProvideSupplierControllerFactory.create(builder.supplierDetailModule);
        this.provideVegetableControllerProvider = ProvideVegetableControllerFactory.create(builder.supplierDetailModule);
        // The argument order matters: the supplier controller provider comes first, then the
        // loader provider, matching SupplierDetailMembersInjector.create.
        this.supplierDetailActivityMembersInjector = SupplierDetailMembersInjector.create(MembersInjectors.noOp(), this.provideSupplierControllerProvider, this.provideVegetableControllerProvider);
    }

    @Override
    public void inject(SupplierDetailActivity supplierDetailActivity) {
        IncrementalChange change = InstantFixClassMap.get(1554, 9433);
        if (change != null) {
            change._access$dispatch(9433, this, supplierDetailActivity);
        } else {
            // Fills the activity's fields from the two providers set up in initialize.
            this.supplierDetailActivityMembersInjector.injectMembers(supplierDetailActivity);
        }
    }

    public static final class Builder {
        /**
         * Public and read directly by initialize; setModule is the checked way to fill it.
         */
        public SupplierDetailModule supplierDetailModule;

        private Builder() {
            InstantFixClassMap.get(1495, 9197);
        }

        public SupplierDetailComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1495, 9198);
            if (change != null) {
                return (SupplierDetailComponent) change._access$dispatch(9198, this);
            }
            // A missing module is reported when build() is called rather than during injection.
            if (supplierDetailModule == null) {
                throw new IllegalStateException("supplierDetailActivity_DaggerModule must be set");
            }
            return new DaggerSupplierDetailComponent(this);
        }

        public Builder setModule(SupplierDetailModule module) {
            IncrementalChange change = InstantFixClassMap.get(1495, 9199);
            if (change != null) {
                return (Builder) change._access$dispatch(9199, this, module);
            }
            // Null is rejected immediately, so build() only fails when setModule was never called.
            if (module == null) {
                throw new NullPointerException("supplierDetailActivity_DaggerModule");
            }
            supplierDetailModule = module;
            return this;
        }
    }
}
