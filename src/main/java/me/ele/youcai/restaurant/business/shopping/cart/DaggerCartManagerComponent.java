/*
 * The builder's cartManagerModule(...) setter stores the one module this component needs, and
 * build() refuses to proceed without it. initialize() makes the CartManager2 provider before the
 * members injector that reads it, and inject() then applies that injector to each CartManager
 * passed in.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a CartManager with a CartManager2. It implements CartItemHolderComponent and takes a
 * CartItemHolderModule.
 */
public final class DaggerCartManagerComponent implements CartItemHolderComponent {
    public Provider<CartManager2> cartProvider;
    public MembersInjector<CartManager> cartMembersInjector;

    /**
     * True when assertions are off for this class, which skips the constructor's null check on the
     * builder.
     */
    private static final boolean assertionsDisabled;

    static {
        boolean z;
        if (DaggerCartManagerComponent.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        assertionsDisabled = z;
    }

    private DaggerCartManagerComponent(Builder builder) {
        if (assertionsDisabled || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.cartProvider = CartItemHolderModuleProvideFactory.create(builder.cartManagerModule);
        // create takes only the provider, with no supertype injector argument, so only the
        // provider's value is fed into the CartManager.
        this.cartMembersInjector = CartItemHolderMembersInjector.create(this.cartProvider);
    }

    @Override
    public void inject(CartManager cartManager) {
        this.cartMembersInjector.injectMembers(cartManager);
    }

    public static final class Builder {
        public CartItemHolderModule cartManagerModule;

        private Builder() {
        }

        public Builder cartManagerModule(CartItemHolderModule cartManagerModule) {
            // Null is rejected here, so a non-null module is the only state build() accepts.
            if (cartManagerModule == null) {
                throw new NullPointerException("cartManager_DaggerModule");
            }
            this.cartManagerModule = cartManagerModule;
            return this;
        }

        public CartItemHolderComponent build() {
            // builder().build() with no module set throws IllegalStateException instead of
            // returning a component.
            if (this.cartManagerModule != null) {
                return new DaggerCartManagerComponent(this);
            }
            throw new IllegalStateException("cartManager_DaggerModule must be set");
        }
    }
}
