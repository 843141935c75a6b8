/*
 * Builds the Dagger graph for SkuActivity from one SkuActivityModule. Callers use builder,
 * setModule and build in that order. initialize creates two factories over the same module, one
 * yielding CartManager and one yielding CartManager2, and passes both to the activity's members
 * injector. inject only delegates to that injector, so every call fills the given activity using
 * providers built once at construction.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

public final class DaggerSkuActivityComponent implements SkuActivityComponent {
    public Provider<CartManager> cartServiceProvider;
    public Provider<CartManager2> skuServiceProvider;
    public MembersInjector<SkuActivity> membersInjector;

    @Override
    public void inject(SkuActivity skuactivity) {
        this.membersInjector.injectMembers(skuactivity);
    }

    private DaggerSkuActivityComponent(SkuActivityComponentBuilder skuactivitycomponentbuilder) {
        if ((!$assertionsDisabled) && (skuactivitycomponentbuilder == null)) {
            throw new AssertionError();
        }
        initialize(skuactivitycomponentbuilder);
    }

    public static SkuActivityComponentBuilder builder() {
        return new SkuActivityComponentBuilder();
    }

    private void initialize(SkuActivityComponentBuilder skuactivitycomponentbuilder) {
        // Both factories wrap the same module instance, which is read through the static getModule
        // accessor.
        this.cartServiceProvider = SkuActivityModule_ProvideCartManagerFactory.create(DaggerSkuActivityComponent.SkuActivityComponentBuilder.getModule(skuactivitycomponentbuilder));
        this.skuServiceProvider = SkuActivityModule_ProvideCartServiceFactory.create(DaggerSkuActivityComponent.SkuActivityComponentBuilder.getModule(skuactivitycomponentbuilder));
        // The providers go in after the no-op superclass injector, in the order they were created
        // above. They must already be assigned when this line runs.
        this.membersInjector = SkuActivityMembersInjector.create(MembersInjectors.noOp(), this.cartServiceProvider, this.skuServiceProvider);
    }

    // Always true, so the assertion check in the constructor never throws.
    private static final boolean $assertionsDisabled = true;

    public static final class SkuActivityComponentBuilder {

        public SkuActivityModule module;

        public static SkuActivityModule getModule(SkuActivityComponentBuilder skuactivitycomponentbuilder) {
            return skuactivitycomponentbuilder.module;
        }

        public SkuActivityComponentBuilder setModule(SkuActivityModule skuactivitymodule) {
            // A null module throws NullPointerException here. build throws IllegalStateException
            // if setModule was never called. Since build is the only way to the private
            // constructor, initialize never sees a missing module.
            if (skuactivitymodule == null) {
                throw new NullPointerException("skuActivity_DaggerModule");
            }
            this.module = skuactivitymodule;
            return this;
        }

        public SkuActivityComponent build() {
            if (this.module == null) {
                throw new IllegalStateException("skuActivity_DaggerModule must be set");
            }
            return new DaggerSkuActivityComponent(this);
        }

        private SkuActivityComponentBuilder() {
            super();
        }
    }
}
