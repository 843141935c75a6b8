/*
 * Dagger component that injects OrderDetailActivity with an OrderManager. A Builder must receive a
 * non-null OrderDetailModule through setModule before build; the constructor then runs initialize,
 * which turns the module into an OrderManager provider through OrderDetailModuleFactory and builds
 * an OrderDetailActivityMembersInjector on top of it. inject forwards each activity to that
 * injector. Every method first checks InstantFixClassMap and delegates to a replacement if one is
 * registered.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerOrderDetailActivityComponent implements OrderDetailComponent {
    /**
     * Written only in initialize; the injector holds the same provider, so each inject draws from
     * it.
     */
    public Provider<OrderManager> presenterProvider;
    public MembersInjector<OrderDetailActivity> membersInjector;

    /**
     * Constant true, so the constructor's null check on the builder always passes.
     */
    private static final boolean $assertionsOff = true;

    private DaggerOrderDetailActivityComponent(Builder builder) {
        InstantFixClassMap.get(2500, 13843);
        if ($assertionsOff || (builder != null)) {
            initialize(builder);
        } else {
            throw new AssertionError();
        }
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2500, 13844);
        return incrementalChange != null ? (Builder) incrementalChange._access$dispatch(13844, new Object[0]) : new Builder();
    }

    private void initialize(final Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2500, 13845);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13845, this, builder);
            return;
        }
        // The provider is created first because the next line passes it to the injector; reversing
        // the order would hand over null.
        this.presenterProvider = OrderDetailModuleFactory.create(Builder.getModule(builder));
        // noOp means this component injects nothing into the activity's supertype; only the
        // activity's own OrderManager field is filled.
        this.membersInjector = OrderDetailActivityMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    @Override // me.ele.youcai.restaurant.bu.order.manager.OrderDetailComponent
    public void inject(OrderDetailActivity orderDetailActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2500, 13846);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13846, this, orderDetailActivity);
        } else {
            // One component can inject many activities; all of them share the provider made in
            // initialize.
            this.membersInjector.injectMembers(orderDetailActivity);
        }
    }

    public static final class Builder {
        public OrderDetailModule module;

        /**
         * Static accessor through which initialize reads the module stored by setModule.
         */
        public static OrderDetailModule getModule(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2382, 13367);
            return incrementalChange != null ? (OrderDetailModule) incrementalChange._access$dispatch(13367, builder) : builder.module;
        }

        private Builder() {
            InstantFixClassMap.get(2382, 13363);
        }

        public OrderDetailComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2382, 13364);
            if (incrementalChange != null) {
                return (OrderDetailComponent) incrementalChange._access$dispatch(13364, this);
            }
            // build refuses to run before setModule, throwing IllegalStateException rather than
            // building a component without a module.
            if (this.module == null) {
                throw new IllegalStateException("orderDetailActivity_DaggerModule must be set");
            }
            return new DaggerOrderDetailActivityComponent(this);
        }

        public Builder setModule(OrderDetailModule orderDetailActivity_DaggerModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2382, 13365);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(13365, this, orderDetailActivity_DaggerModule);
            }
            // A null module fails here with NullPointerException, so build never sees one.
            if (orderDetailActivity_DaggerModule == null) {
                throw new NullPointerException("orderDetailActivity_DaggerModule");
            }
            this.module = orderDetailActivity_DaggerModule;
            // Returning this lets setModule and build be chained.
            return this;
        }
    }
}
