/*
 * Supplies a BaseSkuOperationView with its CartManager and CartManager2 through Dagger. The
 * Builder must be given a module first. build then creates one provider for each cart type from
 * that module and wraps both in a members injector, which inject applies to each view passed to
 * it.
 */
package me.ele.youcai.restaurant.view;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

public final class DaggerBaseSkuOperationView_DaggerComponent implements BaseSkuOperationView_DaggerComponent {
    public Provider<CartManager> provideCartManagerProvider;

    public Provider<CartManager2> provideCartBizProvider;

    public MembersInjector<BaseSkuOperationView> baseSkuOperationViewMembersInjector;

    private DaggerBaseSkuOperationView_DaggerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The providers must exist before the injector below is created, because the injector
        // takes them as arguments.
        this.provideCartManagerProvider = BaseSkuOperationView_DaggerModule_ProvideCartManagerFactory.create(builder.baseSkuOperationView_DaggerModule);
        this.provideCartBizProvider = BaseSkuOperationView_DaggerModule_ProvideCartBizFactory.create(builder.baseSkuOperationView_DaggerModule);
        // noOp means no superclass members are injected before this class's own fields.
        this.baseSkuOperationViewMembersInjector = BaseSkuOperationView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideCartManagerProvider, provideCartBizProvider);
    }

    @Override
    public void inject(BaseSkuOperationView baseSkuOperationView) {
        baseSkuOperationViewMembersInjector.injectMembers(baseSkuOperationView);
    }

    public static final class Builder {
        public BaseSkuOperationView_DaggerModule baseSkuOperationView_DaggerModule;

        private Builder() {
        }

        public BaseSkuOperationView_DaggerComponent build() {
            // build refuses to run without a module, because both provider factories are created
            // from it.
            if (baseSkuOperationView_DaggerModule == null) {
                throw new IllegalStateException("baseSkuOperationView_DaggerModule must be set");
            }
            return new DaggerBaseSkuOperationView_DaggerComponent(this);
        }

        public Builder baseSkuOperationView_DaggerModule(BaseSkuOperationView_DaggerModule baseSkuOperationView_DaggerModule) {
            // Null is rejected when it is passed in, not later at build time.
            if (baseSkuOperationView_DaggerModule == null) {
                throw new NullPointerException("baseSkuOperationView_DaggerModule");
            }
            this.baseSkuOperationView_DaggerModule = baseSkuOperationView_DaggerModule;
            return this;
        }
    }
}
