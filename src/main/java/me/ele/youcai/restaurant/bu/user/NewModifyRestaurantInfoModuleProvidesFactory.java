/*
 * Factory that gives UserSession by delegating to NewModifyRestaurantInfoModule.provideService and
 * rejecting a null result. get and provide share one path, and create is the static way to build
 * it from a module.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.internal.Factory;

public final class NewModifyRestaurantInfoModuleProvidesFactory implements Factory {
  /**
   * The static block sets this to true, so the constructor accepts a null module without error and
   * a later provide call would fail when dereferencing it.
   */
  private static final boolean assertionsDisabled;
  public final NewModifyRestaurantInfoModule module;
  
  static {
    assertionsDisabled = true;
  }
  
  public NewModifyRestaurantInfoModuleProvidesFactory(NewModifyRestaurantInfoModule module) {
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }
  
  public UserSession provide() {
    UserSession session = this.module.provideService();
    // A null session is turned into a NullPointerException here rather than being handed to the
    // activity.
    if (session == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return session;
  }
  
  public static Factory<UserSession> create(NewModifyRestaurantInfoModule module) {
    return new NewModifyRestaurantInfoModuleProvidesFactory(module);
  }
}
