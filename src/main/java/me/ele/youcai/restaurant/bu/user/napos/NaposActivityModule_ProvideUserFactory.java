/*
 * Dagger factory for UserSession that passes each get to the module's provideUser. It throws
 * NullPointerException on a null result, since that provider is not declared Nullable. The
 * non-null module check is an assert, so it runs only when assertions are enabled.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class NaposActivityModule_ProvideUserFactory implements Factory<UserSession> {
  public final NaposActivityModule module;

  public NaposActivityModule_ProvideUserFactory(NaposActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {
    UserSession user = module.provideUser();
    if (user == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return user;
  }

  public static Factory<UserSession> create(NaposActivityModule module) {
    return new NaposActivityModule_ProvideUserFactory(module);
  }
}
