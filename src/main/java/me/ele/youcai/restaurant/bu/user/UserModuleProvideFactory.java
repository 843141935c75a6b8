/*
 * Dagger factory that calls UserModule's provideService on each get and returns the UserSession. A
 * null result raises a NullPointerException, since the method is not marked nullable.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.internal.Factory;

public final class UserModuleProvideFactory implements Factory<UserSession> {
  public final UserModule module;

  public UserModuleProvideFactory(UserModule module) {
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

  public static Factory<UserSession> create(UserModule module) {
    return new UserModuleProvideFactory(module);
  }
}
