/*
 * Injects a SearchResultActivity: first the inherited TrackedActivity fields through the parent
 * injector, then cartManager and vegetableManager, with each provider's get() called once per
 * injection. Instances come from create() or from the constructor, which take the same three
 * collaborators.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class SearchResultActivity_MembersInjector implements MembersInjector<SearchResultActivity> {
  /**
   * Fixed to true in the static block, so every !$assertionsOff null check in the constructor is
   * skipped and the collaborators are stored exactly as given.
   */
  private static final boolean $assertionsOff;
  public final MembersInjector<TrackedActivity> superInjector;
  public final Provider<CartManager> cartProvider;
  public final Provider<VegetableCategoryManager> vegetableProvider;

  static {
    $assertionsOff = true;
  }

public SearchResultActivity_MembersInjector(final MembersInjector<TrackedActivity> superInjector,final Provider<CartManager> cartProvider,final Provider<VegetableCategoryManager> vegetableProvider) {
    if (!$assertionsOff && superInjector == null) {
      throw new AssertionError();
    }
    this.superInjector = superInjector;
    if (!$assertionsOff && cartProvider == null) {
      throw new AssertionError();
    }
    this.cartProvider = cartProvider;
    if (!$assertionsOff && vegetableProvider == null) {
      throw new AssertionError();
    }
    this.vegetableProvider = vegetableProvider;
  }

  @Override
  public void injectMembers(final SearchResultActivity instance) {
    // A null target fails fast with a NullPointerException before any injector or provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    // Parent fields are injected first, so inherited state is in place before this class's own
    // fields are set.
    superInjector.injectMembers(instance);
    instance.cartManager = cartProvider.get();
    instance.vegetableManager = vegetableProvider.get();
  }

  public static MembersInjector<SearchResultActivity> create(
      final MembersInjector<TrackedActivity> superInjector,final Provider<CartManager> cartProvider,final Provider<VegetableCategoryManager> vegetableProvider) {
    return new SearchResultActivity_MembersInjector(superInjector, cartProvider, vegetableProvider);
  }
}
