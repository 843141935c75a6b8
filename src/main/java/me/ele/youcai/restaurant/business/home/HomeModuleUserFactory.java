/*
 * Supplies the UserSession from a HomeModule's provideUser method, passing the module's result on
 * unchanged for each get call.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class HomeModuleUserFactory implements Factory {
  private static final boolean assertionsDisabled;
  public final HomeModule module;

  public HomeModuleUserFactory(HomeModule module) {
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Object get() {
    return provideUser();
  }

  /**
   * A null session from the module throws NullPointerException here rather than being passed on;
   * the module is kept from construction, so every call reuses it.
   */
  public UserSession provideUser() {
    UserSession provided = this.module.provideUser();
    if (provided != null) {
      return provided;
    }
    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSession> create(HomeModule module) {
    return new HomeModuleUserFactory(module);
  }

  static {
    assertionsDisabled = true;
  }
}
