/*
 * Wires CartActivity's injection: build() checks that a CartModule was given, initialize() turns
 * it into a CartManager provider, and inject() passes the activity to a members injector that
 * reads that provider.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerCartActivityComponent implements CartActivityComponent {
    public Provider<CartManager> cartManagerProvider;
    public MembersInjector<CartActivity> cartActivityMembersInjector;

    /**
     * True when assertions are off for this class, in which case the constructor skips its null
     * check on the builder.
     */
    private static final boolean assertionsDisabled;

    static {
        boolean z;
        if (DaggerCartActivityComponent.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        assertionsDisabled = z;
    }

    private DaggerCartActivityComponent(Builder builder) {
        // Only build() calls this and it passes itself, so the builder is non-null here; the check
        // runs only with assertions enabled.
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
        // The provider is created first because the injector below captures it; swapping these
        // lines would hand the injector a null.
        this.cartManagerProvider = CartModuleProvideFactory.create(builder.cartActivityModule);
        // The no-op injector is passed as the supertype step, so nothing is injected for
        // CartActivity's superclass.
        this.cartActivityMembersInjector = CartActivityMembersInjector.create((MembersInjector) MembersInjectors.noOp(), this.cartManagerProvider);
    }

    @Override
    public void inject(CartActivity activity) {
        this.cartActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        public CartModule cartActivityModule;

        private Builder() {
        }

        public Builder cartActivityModule(CartModule cartActivityModule) {
            if (cartActivityModule == null) {
                throw new NullPointerException("cartActivity_DaggerModule");
            }
            this.cartActivityModule = cartActivityModule;
            return this;
        }

        public CartActivityComponent build() {
            if (this.cartActivityModule != null) {
                return new DaggerCartActivityComponent(this);
            }
            throw new IllegalStateException("cartActivity_DaggerModule must be set");
        }
    }
}
