/*
 * A Dagger Factory that supplies a HomeDataLoader by calling HomeModule.provideHomeService on
 * every get and refuses a null result.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.internal.Factory;

public final class HomeModule_ProvideFactory implements Factory<HomeDataLoader> {
  /**
   * Set once to true in the static block, so the constructor's null check runs only when it is
   * false.
   */
  private static final boolean $assertionsDisabled;
  public final HomeModule module;

  static {
    $assertionsDisabled = true;
  }

  public HomeModule_ProvideFactory(HomeModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public HomeDataLoader get() {
    return provide();
  }

  public HomeDataLoader provide() {
    HomeDataLoader loader = module.provideHomeService();
    // A null from the module raises a NullPointerException instead of being returned.
    if (loader == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return loader;
  }

  public static Factory<HomeDataLoader> create(HomeModule module) {
    return new HomeModule_ProvideFactory(module);
  }
}
