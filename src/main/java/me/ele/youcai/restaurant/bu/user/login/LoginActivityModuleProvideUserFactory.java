/*
 * Adapts LoginActivityModule.provideUser to Dagger's Factory interface: each get() calls the
 * module again and passes its result through, caching nothing.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LoginActivityModuleProvideUserFactory implements Factory<UserSession> {
  public final LoginActivityModule module;

  public LoginActivityModuleProvideUserFactory(LoginActivityModule module) {
      assert module != null;
      this.module = module;
  }

  @Override
  public UserSession get() {
      return provideUser();
  }

  public UserSession provideUser() {
      UserSession result = module.provideUser();
      // A null from the module is rejected with a NullPointerException because provideUser is not
      // marked @Nullable.
      if (result != null) {
          return result;
      }
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSession> create(LoginActivityModule module) {
      return new LoginActivityModuleProvideUserFactory(module);
  }
}
