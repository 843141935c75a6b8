/*
 * Supplies CategoryGroupManager instances for injection through a single enum constant; get builds
 * a new manager on every call, with no caching.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.internal.Factory;

public enum CategoryGroupManager_Factory implements Factory<CategoryGroupManager> {
  INSTANCE;

  @Override
  public CategoryGroupManager get() {
    return new CategoryGroupManager();
  }

  public static Factory<CategoryGroupManager> create() {
    return INSTANCE;
  }
}
