/*
 * Wires a CartSkuViewHolder to a CartManager2 supplied by a CartSkuModule. The Builder must
 * receive the module before build. The constructor creates a provider over the module and a
 * members injector over that provider, and inject hands each view holder to that one injector.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerCartSkuViewHolderComponent implements CartSkuViewHolderComponent {
  public Provider<CartManager2> serviceProvider;
  public MembersInjector<CartSkuViewHolder> cartSkuViewHolderMembersInjector;

  private DaggerCartSkuViewHolderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.serviceProvider = CartSkuServiceFactory.create(builder.module);
    // The supertype injector is a no-op, so only fields declared on CartSkuViewHolder itself get
    // values. The raw cast lets the generic noOp result fit the expected injector type.
    this.cartSkuViewHolderMembersInjector = CartSkuViewHolderMembersInjector.create((MembersInjector)MembersInjectors.noOp(), serviceProvider);
  }

  @Override
  public void inject(CartSkuViewHolder viewHolder) {
    cartSkuViewHolderMembersInjector.injectMembers(viewHolder);
  }

  public static final class Builder {
    public CartSkuModule module;

    private Builder() {
    }

    public CartSkuViewHolderComponent build() {
      // initialize reads builder.module directly, so build refuses to run until setModule has
      // supplied one.
      if (module == null) {
        throw new IllegalStateException("cartSkuViewHolder_DaggerModule must be set");
      }
      return new DaggerCartSkuViewHolderComponent(this);
    }

    public Builder setModule(CartSkuModule module) {
      // Null is rejected at the setter so the error is raised where the bad module was passed, not
      // at build.
      if (module == null) {
        throw new NullPointerException("cartSkuViewHolder_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}
