/*
 * Supplies a UserSession by calling the module's provideLoginedUserManager on every get(). A null
 * result is turned into a NullPointerException instead of being handed on, so each request asks
 * the module anew.
 */
package me.ele.youcai.restaurant.plugin;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LoginedUserManagerFactory implements Factory<UserSession> {
  public final YCBusinessModule module;

  public LoginedUserManagerFactory(YCBusinessModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {
    return provide();
  }

  public UserSession provide() {
    UserSession provided = module.provideLoginedUserManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserSession> create(YCBusinessModule module) {
    return new LoginedUserManagerFactory(module);
  }
}
