/*
 * Dagger component that injects an OrderManager into OrderListItemViewHolder. A caller gets a
 * Builder, gives it a non-null OrderListItemViewHolderModule through setModule and calls build;
 * the constructor runs initialize, which makes an OrderManager provider with
 * OrderListItemViewHolderModuleFactory and an OrderListItemViewHolderMembersInjector that uses it.
 * inject forwards each view holder to that injector, so one component can serve many holders
 * through the same provider. Every method first checks InstantFixClassMap and delegates to a
 * replacement when one is registered.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerOrderListItemViewHolderComponent implements OrderListItemViewHolderComponent {
    /**
     * Both fields are assigned once in initialize; inject only reads the injector, which itself
     * holds the provider.
     */
    public Provider<OrderManager> presenterProvider;
    public MembersInjector<OrderListItemViewHolder> membersInjector;

    /**
     * Fixed at true, so the constructor's check on the builder always passes and the
     * AssertionError branch is never taken.
     */
    private static final boolean $assertionsOff = true;

    private DaggerOrderListItemViewHolderComponent(Builder builder) {
        InstantFixClassMap.get(2480, 13784);
        if ($assertionsOff || (builder != null)) {
            initialize(builder);
        } else {
            throw new AssertionError();
        }
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2480, 13785);
        return incrementalChange != null ? (Builder) incrementalChange._access$dispatch(13785, new Object[0]) : new Builder();
    }

    private void initialize(final Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2480, 13786);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13786, this, builder);
            return;
        }
        // The module comes from the builder, and build has already ensured it is set.
        this.presenterProvider = OrderListItemViewHolderModuleFactory.create(Builder.getModule(builder));
        // The provider must be built before this line, since the injector keeps it; noOp means
        // nothing is injected into the holder's supertype.
        this.membersInjector = OrderListItemViewHolderMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    @Override // me.ele.youcai.restaurant.bu.order.manager.OrderListItemViewHolderComponent
    public void inject(OrderListItemViewHolder orderListItemViewHolder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2480, 13787);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13787, this, orderListItemViewHolder);
        } else {
            // Whether holders get separate OrderManager instances depends on what the provider
            // returns on each injection.
            this.membersInjector.injectMembers(orderListItemViewHolder);
        }
    }

    public static final class Builder {
        public OrderListItemViewHolderModule module;

        /**
         * Static read of the builder's module, called from initialize.
         */
        public static OrderListItemViewHolderModule getModule(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2530, 13972);
            return incrementalChange != null ? (OrderListItemViewHolderModule) incrementalChange._access$dispatch(13972, builder) : builder.module;
        }

        private Builder() {
            InstantFixClassMap.get(2530, 13968);
        }

        public OrderListItemViewHolderComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2530, 13969);
            if (incrementalChange != null) {
                return (OrderListItemViewHolderComponent) incrementalChange._access$dispatch(13969, this);
            }
            // Guards the only precondition: setModule must have run first, otherwise
            // IllegalStateException.
            if (this.module == null) {
                throw new IllegalStateException("orderListItemViewHolder_DaggerModule must be set");
            }
            return new DaggerOrderListItemViewHolderComponent(this);
        }

        public Builder setModule(OrderListItemViewHolderModule orderListItemViewHolder_DaggerModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2530, 13970);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(13970, this, orderListItemViewHolder_DaggerModule);
            }
            // Null is refused at once with NullPointerException instead of failing later in build.
            if (orderListItemViewHolder_DaggerModule == null) {
                throw new NullPointerException("orderListItemViewHolder_DaggerModule");
            }
            this.module = orderListItemViewHolder_DaggerModule;
            // Returning this lets the calls chain: builder().setModule(module).build().
            return this;
        }
    }
}
