/*
 * Builds the injector that fills a CartAdapter from a CartModule2: the builder requires a non-null
 * module, initialize() derives a CartManager2 provider from it, and inject() hands each adapter to
 * the members injector built over that provider. Each build() yields a separate component with its
 * own provider.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Injects CartAdapter with a CartManager2 obtained through a CartModule2.
 */
public final class DaggerCartAdapterComponent implements CartAdapterComponent {
    public Provider<CartManager2> cartProvider;
    public MembersInjector<CartAdapter> cartAdapterMembersInjector;

    /**
     * Set from desiredAssertionStatus once at class load; when true, the constructor's null check
     * on the builder is skipped.
     */
    private static final boolean assertionsDisabled;

    static {
        boolean z;
        if (DaggerCartAdapterComponent.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        assertionsDisabled = z;
    }

    private DaggerCartAdapterComponent(Builder builder) {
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
        // Must run before the injector is created, since CartAdapter_MembersInjector keeps this
        // provider; the module used is whatever the builder held when build() ran.
        this.cartProvider = CartModuleFactory.create(builder.cartAdapterModule);
        this.cartAdapterMembersInjector = CartAdapter_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), this.cartProvider);
    }

    @Override
    public void inject(CartAdapter adapter) {
        this.cartAdapterMembersInjector.injectMembers(adapter);
    }

    public static final class Builder {
        public CartModule2 cartAdapterModule;

        private Builder() {
        }

        public Builder cartAdapterModule(CartModule2 cartAdapterModule) {
            // Rejects null at once, so a later build() can only fail if this setter was never
            // called.
            if (cartAdapterModule == null) {
                throw new NullPointerException("cartAdapter_DaggerModule");
            }
            this.cartAdapterModule = cartAdapterModule;
            return this;
        }

        public CartAdapterComponent build() {
            if (this.cartAdapterModule != null) {
                return new DaggerCartAdapterComponent(this);
            }
            throw new IllegalStateException("cartAdapter_DaggerModule must be set");
        }
    }
}
