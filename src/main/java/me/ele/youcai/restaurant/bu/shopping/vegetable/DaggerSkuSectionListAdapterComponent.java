/*
 * Builds the object graph that gives a SkuSectionListAdapter its CartManager, exposed through the
 * VegetableComponent interface. A caller chains builder(), module(VegetableModule) and build().
 * build() refuses to proceed without a module. The constructor's initialize then wraps the module
 * in a cart factory and a members injector, which inject(SkuSectionListAdapter) uses. Every method
 * first looks up an IncrementalChange through InstantFixClassMap and, if one exists, dispatches
 * the call to it instead of running its own body.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class DaggerSkuSectionListAdapterComponent implements VegetableComponent {
    private static final boolean assertionsOff = true;
    public Provider<CartManager> cartServiceProvider;
    public MembersInjector<SkuSectionListAdapter> membersInjector;

    private DaggerSkuSectionListAdapterComponent(Builder builder) {
        InstantFixClassMap.get(1792, 10588);
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1792, 10589);
        if (change != null) {
            return (Builder) change._access$dispatch(10589);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1792, 10590);
        if (change != null) {
            change._access$dispatch(10590, this, builder);
            return;
        }
        // The single provider comes from the VegetableModule held by the Builder. Any change to
        // that module's cart method affects what every adapter injected by this component
        // receives.
        this.cartServiceProvider = VegetableModule_ProvideCartFactory.create(Builder.getModule(builder));
        // noOp() stands for the adapter's supertypes. The cart provider is the only dependency
        // passed on to SkuSectionListAdapterMembersInjector.create.
        this.membersInjector = SkuSectionListAdapterMembersInjector.create(MembersInjectors.noOp(), this.cartServiceProvider);
    }

    @Override
    public void inject(SkuSectionListAdapter skuSectionListAdapter) {
        IncrementalChange change = InstantFixClassMap.get(1792, 10591);
        if (change != null) {
            change._access$dispatch(10591, this, skuSectionListAdapter);
            return;
        }
        // Each adapter instance must be passed here itself, because the injector sets fields only
        // on the object it is given.
        this.membersInjector.injectMembers(skuSectionListAdapter);
    }

    public static final class Builder {
        public VegetableModule module;

        private Builder() {
            InstantFixClassMap.get(1809, 10638);
        }

        public static VegetableModule getModule(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1809, 10642);
            if (change != null) {
                return (VegetableModule) change._access$dispatch(10642, builder);
            }
            return builder.module;
        }

        /**
         * The return type is VegetableComponent, so callers see only its inject method and not the
         * providers held as fields.
         */
        public VegetableComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1809, 10639);
            if (change != null) {
                return (VegetableComponent) change._access$dispatch(10639, this);
            }
            // Thrown when module() was never called.
            if (module == null) {
                throw new IllegalStateException("skuSectionListAdapter_DaggerModule must be set");
            }
            return new DaggerSkuSectionListAdapterComponent(this);
        }

        public Builder module(VegetableModule module) {
            IncrementalChange change = InstantFixClassMap.get(1809, 10640);
            if (change != null) {
                return (Builder) change._access$dispatch(10640, this, module);
            }
            // A null module is rejected before it is stored.
            if (module == null) {
                throw new NullPointerException("skuSectionListAdapter_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
