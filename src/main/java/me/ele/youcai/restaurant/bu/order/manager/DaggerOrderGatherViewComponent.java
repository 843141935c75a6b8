/*
 * Dagger component that injects an OrderManager into OrderGatherView. The order of calls is fixed:
 * builder(), setModule with a non-null OrderGatherViewModule, then build, whose constructor runs
 * initialize. initialize turns the module into an OrderManager provider through
 * OrderGatherViewModuleFactory and builds an OrderGatherViewMembersInjector around it with a no-op
 * supertype injector, and inject passes each view to that injector. Each method first checks
 * InstantFixClassMap and defers to a registered replacement.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerOrderGatherViewComponent implements OrderGatherViewComponent {
    /**
     * Set in initialize and shared with the injector, so views injected by one component use the
     * same provider.
     */
    public Provider<OrderManager> presenterProvider;
    public MembersInjector<OrderGatherView> membersInjector;

    /**
     * Always true, so the builder check in the constructor never throws AssertionError.
     */
    private static final boolean $assertionsOff = true;

    private DaggerOrderGatherViewComponent(Builder builder) {
        InstantFixClassMap.get(2501, 13849);
        if ($assertionsOff || (builder != null)) {
            initialize(builder);
        } else {
            throw new AssertionError();
        }
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2501, 13850);
        return incrementalChange != null ? (Builder) incrementalChange._access$dispatch(13850, new Object[0]) : new Builder();
    }

    private void initialize(final Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2501, 13851);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13851, this, builder);
            return;
        }
        // Builder.getModule returns the module that build has already confirmed is not null.
        this.presenterProvider = OrderGatherViewModuleFactory.create(Builder.getModule(builder));
        // Depends on the provider from the previous line; noOp skips injection of the view's
        // supertype members.
        this.membersInjector = OrderGatherViewMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    @Override // me.ele.youcai.restaurant.bu.order.manager.OrderGatherViewComponent
    public void inject(OrderGatherView orderGatherView) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2501, 13852);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13852, this, orderGatherView);
        } else {
            // The component only forwards here; the injector decides which fields of the view are
            // set.
            this.membersInjector.injectMembers(orderGatherView);
        }
    }

    public static final class Builder {
        public OrderGatherViewModule module;

        /**
         * Static accessor exposing the builder's module to initialize.
         */
        public static OrderGatherViewModule getModule(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2441, 13610);
            return incrementalChange != null ? (OrderGatherViewModule) incrementalChange._access$dispatch(13610, builder) : builder.module;
        }

        private Builder() {
            InstantFixClassMap.get(2441, 13606);
        }

        public OrderGatherViewComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2441, 13607);
            if (incrementalChange != null) {
                return (OrderGatherViewComponent) incrementalChange._access$dispatch(13607, this);
            }
            // Calling build before setModule stops here with IllegalStateException.
            if (this.module == null) {
                throw new IllegalStateException("orderGatherView_DaggerModule must be set");
            }
            return new DaggerOrderGatherViewComponent(this);
        }

        public Builder setModule(OrderGatherViewModule orderGatherView_DaggerModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2441, 13608);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(13608, this, orderGatherView_DaggerModule);
            }
            // A null module is rejected immediately, so the builder never holds null once
            // setModule returns.
            if (orderGatherView_DaggerModule == null) {
                throw new NullPointerException("orderGatherView_DaggerModule");
            }
            this.module = orderGatherView_DaggerModule;
            // Returning the same builder supports chaining such as
            // builder().setModule(module).build().
            return this;
        }
    }
}
