/*
 * Dagger component for CategoryFragment. From one CategoryFragmentModule it builds two providers,
 * a CategoryRepository and a CartManager, and a members injector that hands both to the fragment
 * when inject() is called. The Builder must receive the module before build().
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class DaggerCategoryFragment implements CategoryFragmentComponent {
  public Provider<CategoryRepository> categoryBizProvider;
  public Provider<CartManager> cartProvider;
  public MembersInjector<CategoryFragment> membersInjector;

  private DaggerCategoryFragment(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Both factories read the same module instance, so the repository and the cart come from one
    // configuration.
    this.categoryBizProvider =
        CategoryFragmentModule_ProvidePresenterFactory.create(builder.categoryFragmentModule);
    this.cartProvider =
        CategoryFragmentModule_ProvideCartFactory.create(builder.categoryFragmentModule);
    this.membersInjector =
        CategoryFragmentMembersInjector.create((MembersInjector) MembersInjectors.noOp(), categoryBizProvider, cartProvider);
  }

  @Override
  public void inject(CategoryFragment categoryFragment) {
    membersInjector.injectMembers(categoryFragment);
  }

  public static final class Builder {
    public CategoryFragmentModule categoryFragmentModule;

    private Builder() {
    }

    public Builder setCategoryFragmentModule(CategoryFragmentModule categoryFragmentModule) {
      if (categoryFragmentModule == null) {
        throw new NullPointerException("categoryFragment_DaggerModule");
      }
      this.categoryFragmentModule = categoryFragmentModule;
      return this;
    }

    public CategoryFragmentComponent build() {
      // Fails fast when the setter was never called, because initialize reads the module directly.
      if (categoryFragmentModule == null) {
        throw new IllegalStateException("categoryFragment_DaggerModule must be set");
      }
      return new DaggerCategoryFragment(this);
    }
  }
}
