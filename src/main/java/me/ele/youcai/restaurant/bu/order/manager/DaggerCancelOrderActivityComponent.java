/*
 * Dagger component that injects CancelOrderActivity. A caller gets a Builder, hands a non-null
 * ServiceProviderModule to setModule, then calls build; the constructor runs initialize, which
 * wraps the module in an OrderManager provider from ServiceProviderModuleFactory and builds a
 * CancelOrderActivity_MembersInjector around that provider. inject only forwards to that injector.
 * Each method first checks InstantFixClassMap and delegates to a replacement when one is
 * registered.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerCancelOrderActivityComponent implements CancelOrderComponent {
    /**
     * Set once in initialize; the injector below holds this same provider, so both see one
     * OrderManager source.
     */
    public Provider<OrderManager> presenterProvider;
    public MembersInjector<CancelOrderActivity> membersInjector;

    /**
     * Always true, so the builder check in the constructor never throws AssertionError.
     */
    private static final boolean $assertionsOff = true;

    private DaggerCancelOrderActivityComponent(Builder builder) {
        InstantFixClassMap.get(2510, 13898);
        if ($assertionsOff || (builder != null)) {
            initialize(builder);
        } else {
            throw new AssertionError();
        }
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2510, 13899);
        return incrementalChange != null ? (Builder) incrementalChange._access$dispatch(13899, new Object[0]) : new Builder();
    }

    private void initialize(final Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2510, 13900);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13900, this, builder);
            return;
        }
        // The provider has to be created first, because the next line hands it to the injector;
        // swapping the lines would pass null.
        this.presenterProvider = ServiceProviderModuleFactory.create(Builder.getModule(builder));
        // noOp means this component injects nothing into the TrackedActivity supertype.
        this.membersInjector = CancelOrderActivity_MembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    @Override // me.ele.youcai.restaurant.bu.order.manager.CancelOrderComponent
    public void inject(CancelOrderActivity cancelOrderActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2510, 13901);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13901, this, cancelOrderActivity);
        } else {
            this.membersInjector.injectMembers(cancelOrderActivity);
        }
    }

    public static final class Builder {
        public ServiceProviderModule module;

        public static ServiceProviderModule getModule(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2375, 13339);
            // Static read of the builder's module, used by initialize.
            return incrementalChange != null ? (ServiceProviderModule) incrementalChange._access$dispatch(13339, builder) : builder.module;
        }

        private Builder() {
            InstantFixClassMap.get(2375, 13335);
        }

        public CancelOrderComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2375, 13336);
            if (incrementalChange != null) {
                return (CancelOrderComponent) incrementalChange._access$dispatch(13336, this);
            }
            // build enforces the single precondition: without a prior setModule call it fails with
            // IllegalStateException.
            if (this.module == null) {
                throw new IllegalStateException("cancelOrderActivity_DaggerModule must be set");
            }
            return new DaggerCancelOrderActivityComponent(this);
        }

        public Builder setModule(ServiceProviderModule cancelOrderActivity_DaggerModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2375, 13337);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(13337, this, cancelOrderActivity_DaggerModule);
            }
            // Null is refused right away with NullPointerException, so a module stored here is
            // never null.
            if (cancelOrderActivity_DaggerModule == null) {
                throw new NullPointerException("cancelOrderActivity_DaggerModule");
            }
            this.module = cancelOrderActivity_DaggerModule;
            // Returning this allows chaining, as in builder().setModule(module).build().
            return this;
        }
    }
}
