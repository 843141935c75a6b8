/*
 * Dagger factory that hands out the CategoryStore built by CategorySectionListModule, calling the
 * module again on each get().
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.internal.Factory;

public final class CategoryStoreFactory implements Factory<CategoryStore> {
  public final CategorySectionListModule module;

  public CategoryStoreFactory(CategorySectionListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CategoryStore get() {
    CategoryStore provided = module.provideCategoryStore();
    // A null from the module is turned into an immediate NullPointerException instead of being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CategoryStore> create(CategorySectionListModule module) {
    return new CategoryStoreFactory(module);
  }

}
