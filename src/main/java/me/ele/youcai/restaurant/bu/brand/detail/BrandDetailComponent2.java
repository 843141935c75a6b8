/*
 * Wires a brand detail fragment's dependencies. The nested builder takes a BrandDetailModule, and
 * the constructor turns it into two providers that call back into that module. inject then hands a
 * fragment to a members injector built from those providers. A component must be obtained through
 * builder(), then setModule, then build; build throws IllegalStateException if no module was set.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.brand.BrandRepository;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class BrandDetailComponent2 implements BrandDetailComponent {
  public Provider<BrandRepository> brandProvider;

  public Provider<CartManager> cartProvider;

  public MembersInjector<BrandDetailFragment> membersInjector;

  private BrandDetailComponent2(BrandDetailComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static BrandDetailComponentBuilder builder() {
    return new BrandDetailComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BrandDetailComponentBuilder builder) {

    this.brandProvider =
        BrandDetailModuleProvideBrandFactory.create(builder.module);

    this.cartProvider =
        BrandDetailModuleProvideCartFactory.create(builder.module);

    // The providers must be created first because the members injector captures them when it is
    // created. The no-op base injector means this component sets nothing on the fragment's
    // TrackedFragment fields.
    this.membersInjector =
        BrandDetailFragmentMembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), brandProvider, cartProvider);
  }

  @Override
  public void inject(BrandDetailFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class BrandDetailComponentBuilder {
    public BrandDetailModule module;

    private BrandDetailComponentBuilder() {}

    public BrandDetailComponent build() {
      // The module is required because both provider factories call it on every lookup.
      if (module == null) {
        throw new IllegalStateException("brandDetailFragment_DaggerModule must be set");
      }
      return new BrandDetailComponent2(this);
    }

    public BrandDetailComponentBuilder setModule(BrandDetailModule module) {
      if (module == null) {
        throw new NullPointerException("brandDetailFragment_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}
