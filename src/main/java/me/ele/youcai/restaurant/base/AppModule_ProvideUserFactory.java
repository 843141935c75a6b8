/*
 * Dagger Factory for UserSession. get() calls AppModule.provideUser and throws
 * NullPointerException if it returns null; create() wraps a module in a new factory.
 */
package me.ele.youcai.restaurant.base;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class AppModule_ProvideUserFactory implements Factory<UserSession> {
  public final AppModule module;

  public AppModule_ProvideUserFactory(AppModule module) {
    // Effective only with JVM assertions enabled; otherwise a null module surfaces as an exception
    // on get().
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() { return provideUser(); }

  public UserSession provideUser() {
    UserSession user = module.provideUser();
    if (user == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return user;
  }

  public static Factory<UserSession> create(AppModule module) { return new AppModule_ProvideUserFactory(module); }
}
