/*
 * Dagger factory that calls the module's provideService on each get and returns the UserSession. A
 * null result is turned into a NullPointerException, because that provider method is not marked
 * nullable.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.internal.Factory;

public final class UserCenterModuleProvideFactory implements Factory<UserSession> {
  public final UserCenterModule module;

  public UserCenterModuleProvideFactory(UserCenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {  
    UserSession provided = module.provideService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserSession> create(UserCenterModule module) {
    return new UserCenterModuleProvideFactory(module);
  }
}
