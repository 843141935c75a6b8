/*
 * Assembles injection for CartFragment from a single CartFragmentModule: initialize() makes three
 * providers from that one module instance and hands them to one members injector, which inject()
 * then applies to a fragment. The builder must receive the module before build(), and the
 * providers take the module at construction, so later calls on the builder do not affect a
 * component already built.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

/**
 * Injects CartFragment with a UserSession, a CartManager2 and a CartManager, all from one
 * CartFragmentModule.
 */
public final class DaggerCartFragmentComponent implements CartFragmentComponent {
    public Provider<UserSession> userProvider;
    public Provider<CartManager2> cartProvider;
    public Provider<CartManager> cartManagerProvider;
    public MembersInjector<CartFragment> cartFragmentMembersInjector;

    private static final boolean assertionsDisabled;

    static {
        boolean z;
        if (DaggerCartFragmentComponent.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        assertionsDisabled = z;
    }

    private DaggerCartFragmentComponent(Builder builder) {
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
        // The provider field names differ from their factory names; each factory is given the same
        // module, so all three values come from one module object.
        this.userProvider = CartModuleProvideUserFactory.create(builder.cartFragmentModule);
        this.cartProvider = CartModuleProvideCartPresenterFactory.create(builder.cartFragmentModule);
        this.cartManagerProvider = CartModuleProvideCartDataSourceFactory.create(builder.cartFragmentModule);
        // Arguments follow the injector's parameter order (UserSession, CartManager2,
        // CartManager); all three providers must be assigned above before this line, or the
        // injector receives nulls.
        this.cartFragmentMembersInjector = CartFragmentMembersInjector.create((MembersInjector) MembersInjectors.noOp(), this.userProvider, this.cartProvider, this.cartManagerProvider);
    }

    @Override
    public void inject(CartFragment fragment) {
        this.cartFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        public CartFragmentModule cartFragmentModule;

        private Builder() {
        }

        public Builder cartFragmentModule(CartFragmentModule cartFragmentModule) {
            if (cartFragmentModule == null) {
                throw new NullPointerException("cartFragment_DaggerModule");
            }
            this.cartFragmentModule = cartFragmentModule;
            return this;
        }

        /**
         * Calling builder().build() without cartFragmentModule(...) throws IllegalStateException
         * rather than producing a component with null providers.
         */
        public CartFragmentComponent build() {
            if (this.cartFragmentModule != null) {
                return new DaggerCartFragmentComponent(this);
            }
            throw new IllegalStateException("cartFragment_DaggerModule must be set");
        }
    }
}
