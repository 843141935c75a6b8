/*
 * Produces the injector for CartItemHeaderHolder: a CartItemHeaderHolderModule supplied to the
 * builder becomes a CartManager2 provider, and inject() runs the holder through the members
 * injector built over it. Each component keeps its own provider and injector, created once in
 * initialize().
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Injects CartItemHeaderHolder with a CartManager2 obtained through a
 * CartItemHeaderHolderModule.
 */
public final class DaggerCartItemHeaderHolderComponent implements CartItemHeaderHolderComponent {
    public Provider<CartManager2> cartProvider;
    public MembersInjector<CartItemHeaderHolder> holderMembersInjector;

    /**
     * True when assertions are disabled for this class; the constructor then accepts the builder
     * without checking it for null.
     */
    private static final boolean assertionsDisabled;

    static {
        boolean z;
        if (DaggerCartItemHeaderHolderComponent.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        assertionsDisabled = z;
    }

    private DaggerCartItemHeaderHolderComponent(Builder builder) {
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
        // Created ahead of the injector because the injector is built over this provider.
        this.cartProvider = CartItemHeaderHolderModuleProvideFactory.create(builder.holderModule);
        // The no-op injector stands in for the holder's superclass, so no inherited members are
        // injected.
        this.holderMembersInjector = CartItemHeaderHolderMembersInjector.create((MembersInjector) MembersInjectors.noOp(), this.cartProvider);
    }

    @Override
    public void inject(CartItemHeaderHolder holder) {
        this.holderMembersInjector.injectMembers(holder);
    }

    public static final class Builder {
        public CartItemHeaderHolderModule holderModule;

        private Builder() {
        }

        public Builder holderModule(CartItemHeaderHolderModule holderModule) {
            if (holderModule == null) {
                throw new NullPointerException("cartItemHeaderHolder_DaggerModule");
            }
            this.holderModule = holderModule;
            return this;
        }

        public CartItemHeaderHolderComponent build() {
            // A builder without holderModule(...) fails here with IllegalStateException; the
            // setter already refuses null, so this is the only missing-module case.
            if (this.holderModule != null) {
                return new DaggerCartItemHeaderHolderComponent(this);
            }
            throw new IllegalStateException("cartItemHeaderHolder_DaggerModule must be set");
        }
    }
}
