/*
 * Factory that supplies VegetableCategoryManager by calling provideVegetable on the filter
 * fragment module at each get(), rejecting a null result.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class SearchResultFilterFragmentModuleFactory implements Factory<VegetableCategoryManager> {
  private static final boolean $assertionsOff;
  public final SearchResultFilterFragmentModule module;

  static {
    // Because this is fixed at true, the constructor's null check on module never runs.
    $assertionsOff = true;
  }

public SearchResultFilterFragmentModuleFactory(final SearchResultFilterFragmentModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public VegetableCategoryManager get() {
    VegetableCategoryManager provided = module.provideVegetable();
    // A null from the module surfaces here as a NullPointerException rather than as a null
    // injected field.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VegetableCategoryManager> create(
      final SearchResultFilterFragmentModule module) {
    return new SearchResultFilterFragmentModuleFactory(module);
  }
}
