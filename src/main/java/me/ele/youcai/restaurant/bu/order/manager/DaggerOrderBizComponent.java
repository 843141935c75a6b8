/*
 * Dagger component that implements CartComponent and injects a CartManager into an OrderManager.
 * The caller takes a Builder, passes a non-null CartModule to setModule and calls build; the
 * constructor runs initialize, which makes a CartManager provider with
 * CartModule_ProvideCartServiceFactory and a members injector with CartActivity_MembersInjector.
 * injectActivity only forwards the OrderManager to that injector. Each method first checks
 * InstantFixClassMap and hands off to a registered replacement when there is one.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class DaggerOrderBizComponent implements CartComponent {
    /**
     * Built once in initialize and shared with the injector, so every injection draws from the
     * same provider.
     */
    public Provider<CartManager> cartProvider;
    public MembersInjector<OrderManager> membersInjector;

    private static final boolean $assertionsOff;

    static {
        // True from class load, so the constructor's builder check can never throw.
        $assertionsOff = true;
    }

    private DaggerOrderBizComponent(Builder builder) {
        InstantFixClassMap.get(2525, 13950);
        if ($assertionsOff || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2525, 13951);
        return incrementalChange != null ? (Builder) incrementalChange._access$dispatch(13951, new Object[0]) : new Builder();
    }

    private void initialize(final Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2525, 13952);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13952, this, builder);
            return;
        }
        // The cart provider is built from the module that build has already confirmed is set.
        this.cartProvider = CartModule_ProvideCartServiceFactory.create(Builder.getModule(builder));
        // Unlike the activity components, no supertype injector is passed here; the injector
        // receives only the cart provider, which therefore has to be created first.
        this.membersInjector = CartActivity_MembersInjector.create(this.cartProvider);
    }

    @Override // me.ele.youcai.restaurant.bu.order.manager.CartComponent
    public void injectActivity(OrderManager orderManager) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2525, 13953);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13953, this, orderManager);
        } else {
            // The argument is an OrderManager, not an activity, even though the method is named
            // injectActivity.
            this.membersInjector.injectMembers(orderManager);
        }
    }

    public static final class Builder {
        public CartModule module;

        /**
         * Static read of the builder's module, used only by initialize.
         */
        public static CartModule getModule(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2420, 13540);
            return incrementalChange != null ? (CartModule) incrementalChange._access$dispatch(13540, builder) : builder.module;
        }

        private Builder() {
            InstantFixClassMap.get(2420, 13536);
        }

        public CartComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2420, 13537);
            if (incrementalChange != null) {
                return (CartComponent) incrementalChange._access$dispatch(13537, this);
            }
            // Without a prior setModule call, build stops here with IllegalStateException.
            if (this.module == null) {
                throw new IllegalStateException("orderBiz_DaggerModule must be set");
            }
            return new DaggerOrderBizComponent(this);
        }

        public Builder setModule(CartModule orderBiz_DaggerModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2420, 13538);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(13538, this, orderBiz_DaggerModule);
            }
            // Null is rejected immediately, so the stored module is always non-null.
            if (orderBiz_DaggerModule == null) {
                throw new NullPointerException("orderBiz_DaggerModule");
            }
            this.module = orderBiz_DaggerModule;
            // Returning the builder allows the call chain builder().setModule(module).build().
            return this;
        }
    }
}
