/*
 * Builds a component, typed as ApplicationComponent, that injects a CartManager into a
 * CategoryAdapter. The builder takes a non-null ApplicationModule. build then makes the component,
 * whose constructor runs initialize to turn the module into a cart provider. That provider is
 * wrapped in a members injector placed after a no-op superclass injector. injectCommentAdapter
 * passes each CategoryAdapter to that injector.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class DaggerSkuCategoryAdapterComponent implements ApplicationComponent {
  public MembersInjector<CategoryAdapter> membersInjector;
  public Provider<CartManager> cartServiceProvider;

  @Override
  public void injectCommentAdapter(CategoryAdapter categoryadapter) {
    this.membersInjector.injectMembers(categoryadapter);
  }

  private DaggerSkuCategoryAdapterComponent(SkuCategoryAdapterComponentBuilder skucategoryadaptercomponentbuilder) {
    if ((!$assertionsDisabled) && (skucategoryadaptercomponentbuilder == null)) {
      throw new AssertionError();
    }
    initialize(skucategoryadaptercomponentbuilder);
  }

  public static SkuCategoryAdapterComponentBuilder builder() {
    return new SkuCategoryAdapterComponentBuilder();
  }

  private void initialize(SkuCategoryAdapterComponentBuilder skucategoryadaptercomponentbuilder) {
    // The provider is assigned first because the injector created next captures it. Reversing the
    // two lines would hand the injector a null provider.
    this.cartServiceProvider = ApplicationModuleCartFactory.create(DaggerSkuCategoryAdapterComponent.SkuCategoryAdapterComponentBuilder.getModule(skucategoryadaptercomponentbuilder));
    // The no-op argument means nothing is injected for the adapter's superclass; only the cart
    // provider is used.
    this.membersInjector = SkuCommentListAdapterMembersInjector.create(MembersInjectors.noOp(), this.cartServiceProvider);
  }

  // Always true, so the assertion check in the constructor never throws.
  private static final boolean $assertionsDisabled = true;

  public static final class SkuCategoryAdapterComponentBuilder {

    public ApplicationModule module;

    public static ApplicationModule getModule(SkuCategoryAdapterComponentBuilder skucategoryadaptercomponentbuilder) {
      return skucategoryadaptercomponentbuilder.module;
    }

    public SkuCategoryAdapterComponentBuilder setModule(ApplicationModule applicationmodule) {
      // Null is refused here, and build refuses a builder whose module was never set.
      if(applicationmodule == null) {
        throw new NullPointerException("skuCategoryAdapter_DaggerModule");
      } else {
        this.module = applicationmodule;
        return this;
      }
    }

    /**
     * Since the constructor is private and reached only from here, this check guarantees
     * initialize always has a module.
     */
    public ApplicationComponent build() {
      if (this.module == null) {
        throw new IllegalStateException("skuCategoryAdapter_DaggerModule must be set");
      }
      return new DaggerSkuCategoryAdapterComponent(this);
    }

    private SkuCategoryAdapterComponentBuilder() {
    }
  }
}
