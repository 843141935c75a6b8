/*
 * Factory that yields VegetableCategoryManager for the search result activity by calling the
 * activity module's provideVegetable on every get(), refusing null.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class SearchResultModuleVegetableFactory implements Factory<VegetableCategoryManager> {
  private static final boolean $assertionsOff;
  public final SearchResultActivityModule module;

  static {
    // Fixed at true, which disables the constructor's null assertion on module.
    $assertionsOff = true;
  }

public SearchResultModuleVegetableFactory(final SearchResultActivityModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public VegetableCategoryManager get() {
    VegetableCategoryManager provided = module.provideVegetable();
    // A null from provideVegetable is rejected with a NullPointerException, so it never reaches an
    // injected field.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VegetableCategoryManager> create(final SearchResultActivityModule module) {
    return new SearchResultModuleVegetableFactory(module);
  }
}
