/*
 * Factory that gives Dagger the UserSession from UserModule and rejects a null result, because the
 * provision method is not marked Nullable.
 */
package me.ele.youcai.restaurant.base;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class UserProviderFactory implements Factory<UserSession> {
  public final UserModule module;

  public UserProviderFactory(UserModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {  
    return provideUserManager();
  }

  public UserSession provideUserManager() {  
    UserSession provided = module.provideUserManager();
    // A null from the module fails here with NullPointerException instead of leaving userManager
    // null in the client.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserSession> create(UserModule module) {  
    return new UserProviderFactory(module);
  }
}
