/*
 * Wires cart access into BrandSkuItemViewHolder instances. A Builder collects the
 * BrandViewHolderModule and build passes it to the private constructor. initialize turns the
 * module into a CartManager provider and a members injector, which inject then applies to each
 * holder. setModule must run before build, because build refuses a missing module.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class BrandSkuViewHolderComponent implements BrandViewHolderComponent {
    public Provider<CartManager> cartManagerProvider;
    public MembersInjector<BrandSkuItemViewHolder> brandSkuItemViewHolderMembersInjector;

    private BrandSkuViewHolderComponent(Builder builder) {
        InstantFixClassMap.get(831, 6483);
        // Java assert statements only run when assertions are enabled; otherwise this check is
        // skipped, and build's module check is what stops a null module.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change$ = InstantFixClassMap.get(831, 6484);
        if (change$ != null) {
            return (Builder) change$._access$dispatch(6484);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change$ = InstantFixClassMap.get(831, 6485);
        if (change$ != null) {
            change$._access$dispatch(6485, this, builder);
            return;
        }
        // The provider is created first because the members injector below takes it as an
        // argument.
        cartManagerProvider = BrandViewHolderModule_ProvideCartManagerFactory.create(builder.module);
        // MembersInjectors.noOp fills the supertype slot, so the only dependency handed to the
        // injector is the cart provider.
        brandSkuItemViewHolderMembersInjector = BrandSkuItemViewHolder_MembersInjector.create(MembersInjectors.noOp(), cartManagerProvider);
    }

    @Override
    public void inject(BrandSkuItemViewHolder holder) {
        IncrementalChange change$ = InstantFixClassMap.get(831, 6486);
        if (change$ != null) {
            change$._access$dispatch(6486, this, holder);
            return;
        }
        brandSkuItemViewHolderMembersInjector.injectMembers(holder);
    }

    public static final class Builder {
        public BrandViewHolderModule module;

        private Builder() {
            InstantFixClassMap.get(822, 6454);
        }

        public BrandViewHolderComponent build() {
            IncrementalChange change$ = InstantFixClassMap.get(822, 6455);
            if (change$ != null) {
                return (BrandViewHolderComponent) change$._access$dispatch(6455, this);
            }
            // Without a module there is nothing to build the CartManager provider from, so this
            // fails before the constructor runs.
            if (module == null) {
                throw new IllegalStateException("brandSkuViewHolder_DaggerModule must be set");
            }
            return new BrandSkuViewHolderComponent(this);
        }

        public Builder setModule(BrandViewHolderModule module) {
            IncrementalChange change$ = InstantFixClassMap.get(822, 6456);
            if (change$ != null) {
                return (Builder) change$._access$dispatch(6456, this, module);
            }
            // Null is rejected at once with NullPointerException; a successful call returns this
            // builder so it can chain into build().
            if (module == null) {
                throw new NullPointerException("brandSkuViewHolder_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
