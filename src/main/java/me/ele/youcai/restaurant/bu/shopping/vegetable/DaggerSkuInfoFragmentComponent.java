/*
 * Builds the object graph that fills a SkuInfoFragment with its two cart dependencies. A caller
 * gets a Builder from builder(), hands it a SkuInfoFragmentModule through module(), and calls
 * build(). The private constructor then runs initialize, which turns the module into one provider
 * for CartManager and one for CartManager2 and joins them into a members injector.
 * injectSkuInfoFragment only forwards to that injector, so it relies on initialize having run,
 * which the private constructor ensures. Each method first asks InstantFixClassMap for an
 * IncrementalChange and, when one comes back, dispatches the call to it instead of running its own
 * body.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

public final class DaggerSkuInfoFragmentComponent implements SkuInfoFragmentComponent {
    private static final boolean assertionsOff = true;
    /**
     * Provider of CartManager2, created from the module's cart-controller factory and handed to
     * the injector as its second provider.
     */
    public Provider<CartManager2> cartProvider;
    public Provider<CartManager> cartServiceProvider;
    public MembersInjector<SkuInfoFragment> membersInjector;

    private DaggerSkuInfoFragmentComponent(Builder builder) {
        InstantFixClassMap.get(1823, 10685);
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1823, 10686);
        if (change != null) {
            return (Builder) change._access$dispatch(10686);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1823, 10687);
        if (change != null) {
            change._access$dispatch(10687, this, builder);
            return;
        }
        // Both factories read the same module through Builder.getModule, so every cart dependency
        // of the fragment comes from the one module given to the Builder.
        this.cartServiceProvider = SkuInfoFragmentModule_ProvideCartFactory.create(Builder.getModule(builder));
        this.cartProvider = SkuInfoFragmentModule_ProvideCartControllerFactory.create(Builder.getModule(builder));
        // noOp() covers the fragment's supertypes, which add nothing here. The provider order,
        // CartManager first and then CartManager2, must match the parameter order of
        // SkuInfoFragmentMembersInjector.create.
        this.membersInjector = SkuInfoFragmentMembersInjector.create(MembersInjectors.noOp(), this.cartServiceProvider, this.cartProvider);
    }

    @Override
    public void injectSkuInfoFragment(SkuInfoFragment skuInfoFragment) {
        IncrementalChange change = InstantFixClassMap.get(1823, 10688);
        if (change != null) {
            change._access$dispatch(10688, this, skuInfoFragment);
            return;
        }
        this.membersInjector.injectMembers(skuInfoFragment);
    }

    public static final class Builder {
        public SkuInfoFragmentModule module;

        private Builder() {
            InstantFixClassMap.get(1889, 10996);
        }

        public static SkuInfoFragmentModule getModule(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1889, 11000);
            if (change != null) {
                return (SkuInfoFragmentModule) change._access$dispatch(11000, builder);
            }
            return builder.module;
        }

        public SkuInfoFragmentComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1889, 10997);
            if (change != null) {
                return (SkuInfoFragmentComponent) change._access$dispatch(10997, this);
            }
            // Reached when module() was never called. Calling build() again on the same Builder
            // returns a new component that shares the same module instance.
            if (module == null) {
                throw new IllegalStateException("skuInfoFragment_DaggerModule must be set");
            }
            return new DaggerSkuInfoFragmentComponent(this);
        }

        public Builder module(SkuInfoFragmentModule module) {
            IncrementalChange change = InstantFixClassMap.get(1889, 10998);
            if (change != null) {
                return (Builder) change._access$dispatch(10998, this, module);
            }
            // Rejects null as soon as it is passed, so build() only has to check whether module()
            // was called at all.
            if (module == null) {
                throw new NullPointerException("skuInfoFragment_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
