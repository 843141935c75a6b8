/*
 * Wires SelectedFragment's dependencies. A Builder takes a required SelectedFragmentModule, and
 * build() turns it into three providers plus a members injector that draws on them. inject() then
 * pushes the provided values into a fragment, so setModule must come before build(), and build()
 * before inject().
 */
package me.ele.youcai.restaurant.business.mustbuy;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;

public final class SelectedFragmentComponentImpl implements SelectedFragmentComponent {
    private static final boolean assertionsOff;

    static {
        // Because this is true, the constructor's null check never throws; build() is what guards
        // against a missing module.
        assertionsOff = true;
    }

    public Provider<MustBuyLoader> mustBuyBizProvider;

    public Provider<CartManager> cartProvider;

    public Provider<SupplierDetailLoader> vegetableProvider;

    public MembersInjector<SelectedFragment> membersInjector;

    private SelectedFragmentComponentImpl(Builder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // All three providers are created from the one module given to setModule, so each reads
        // its value from that same instance.
        this.mustBuyBizProvider = PresenterProvideFactory.create(builder.module);
        this.cartProvider = CartProvideFactory.create(builder.module);
        this.vegetableProvider = VegetableProvideFactory.create(builder.module);
        // MembersInjectors.noOp() adds nothing for the fragment's supertypes, so only these three
        // providers feed the injection.
        this.membersInjector = SelectedFragmentMembersInjector.create(MembersInjectors.noOp(), mustBuyBizProvider, cartProvider, vegetableProvider);
    }

    @Override
    public void inject(SelectedFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        public SelectedFragmentModule module;

        private Builder() {
        }

        public SelectedFragmentComponent build() {
            // Fails before any provider is built, rather than creating providers from a null
            // module.
            if (module == null) {
                throw new IllegalStateException("selectedFragment_DaggerModule must be set");
            }
            return new SelectedFragmentComponentImpl(this);
        }

        public Builder setModule(SelectedFragmentModule module) {
            // Null is rejected when it is set as well, so a built component always has a module.
            if (module == null) {
                throw new NullPointerException("selectedFragment_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
