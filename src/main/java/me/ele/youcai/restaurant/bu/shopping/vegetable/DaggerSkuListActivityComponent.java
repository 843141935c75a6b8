/*
 * Builds the object graph that injects a SkuListActivity with a CartManager, a
 * SupplierFavouriteController and a SupplierDetailLoader. Callers chain builder(),
 * module(ActivityModule) and build(). The constructor runs initialize, which derives all three
 * providers from that one module and combines them into a SkuListActivityMembersInjector.
 * injectSkuListActivity then only delegates to that injector. Every method first checks
 * InstantFixClassMap for an IncrementalChange and, when one is present, dispatches to it and skips
 * its own body.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;

public final class DaggerSkuListActivityComponent implements SkuListActivityComponent {
    private static final boolean assertionsOff = true;
    public Provider<CartManager> cartServiceProvider;
    public MembersInjector<SkuListActivity> membersInjector;
    /**
     * Provider of SupplierDetailLoader, created from the module's sku-service factory. The
     * injector receives it as its third provider.
     */
    public Provider<SupplierDetailLoader> presenterProvider;
    public Provider<SupplierFavouriteController> supplierProvider;

    private DaggerSkuListActivityComponent(Builder builder) {
        InstantFixClassMap.get(1824, 10691);
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1824, 10692);
        if (change != null) {
            return (Builder) change._access$dispatch(10692);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1824, 10693);
        if (change != null) {
            change._access$dispatch(10693, this, builder);
            return;
        }
        // All three factories wrap the same ActivityModule, so whatever the module's provide
        // methods return is what ends up in the activity. Each provider is kept as a field so that
        // initialize can pass it to the injector.
        this.cartServiceProvider = ActivityModule_ProvideCartFactory.create(Builder.getModule(builder));
        this.supplierProvider = ActivityModule_ProvideSupplierFactory.create(Builder.getModule(builder));
        this.presenterProvider = ActivityModule_ProvideSkuServiceFactory.create(Builder.getModule(builder));
        // noOp() handles the activity's supertypes, which contribute no injection here. The
        // argument order (cart, supplier, presenter) must line up with
        // SkuListActivityMembersInjector.create, or the injector would receive the wrong types.
        this.membersInjector = SkuListActivityMembersInjector.create(MembersInjectors.noOp(), this.cartServiceProvider, this.supplierProvider, this.presenterProvider);
    }

    @Override
    public void injectSkuListActivity(SkuListActivity skuListActivity) {
        IncrementalChange change = InstantFixClassMap.get(1824, 10694);
        if (change != null) {
            change._access$dispatch(10694, this, skuListActivity);
            return;
        }
        // Each call injects the given activity again with the same injector, so calling it twice
        // on one activity repeats the injection.
        this.membersInjector.injectMembers(skuListActivity);
    }

    public static final class Builder {
        public ActivityModule module;

        private Builder() {
            InstantFixClassMap.get(1732, 10385);
        }

        public static ActivityModule getModule(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1732, 10389);
            if (change != null) {
                return (ActivityModule) change._access$dispatch(10389, builder);
            }
            return builder.module;
        }

        public SkuListActivityComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1732, 10386);
            if (change != null) {
                return (SkuListActivityComponent) change._access$dispatch(10386, this);
            }
            // Thrown when module() was never called. Without it, initialize would build factories
            // around a null module.
            if (module == null) {
                throw new IllegalStateException("skuListActivity_DaggerModule must be set");
            }
            return new DaggerSkuListActivityComponent(this);
        }

        public Builder module(ActivityModule module) {
            IncrementalChange change = InstantFixClassMap.get(1732, 10387);
            if (change != null) {
                return (Builder) change._access$dispatch(10387, this, module);
            }
            // A null module fails here straight away with the module's label, instead of failing
            // later inside the factories.
            if (module == null) {
                throw new NullPointerException("skuListActivity_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
