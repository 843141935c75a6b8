/*
 * Factory that yields CartManager by calling provideCart on the search result activity module each
 * time get() runs, refusing a null result.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class SearchResultModuleCartFactory implements Factory<CartManager> {
  private static final boolean $assertionsOff;
  public final SearchResultActivityModule module;

  static {
    // Always true, so the constructor's null check on module is bypassed.
    $assertionsOff = true;
  }

public SearchResultModuleCartFactory(final SearchResultActivityModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public CartManager get() {
    CartManager provided = module.provideCart();
    // A null from provideCart is turned into a NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CartManager> create(final SearchResultActivityModule module) {
    return new SearchResultModuleCartFactory(module);
  }
}
