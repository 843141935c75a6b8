/*
 * Factory that yields UserSession by calling provideUser on SearchSkuListResultActivityModule at
 * every get(), rejecting a null result.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class SearchSkuListResultActivityModuleFactory implements Factory<UserSession> {
  private static final boolean $assertionsOff;
  public final SearchSkuListResultActivityModule module;

  static {
    // Held at true, so the constructor never checks module for null.
    $assertionsOff = true;
  }

public SearchSkuListResultActivityModuleFactory(final SearchSkuListResultActivityModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public UserSession get() {
    UserSession provided = module.provideUser();
    // A null session from the module is turned into a NullPointerException here instead of being
    // handed to the injection target.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserSession> create(final SearchSkuListResultActivityModule module) {
    return new SearchSkuListResultActivityModuleFactory(module);
  }
}
