/*
 * Dagger factory that wraps NaposModule.provideUser as a Provider<UserSession> and calls the
 * module again on each get().
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class NaposUserProvidesFactory implements Factory<UserSession> {
  public final NaposModule module;

  public NaposUserProvidesFactory(NaposModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {  
    return createUser();
  }

  public UserSession createUser() {  
    UserSession instance = module.provideUser();
    // A null from the module is rejected here, because the provides method is not marked nullable.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<UserSession> create(NaposModule module) {  
    return new NaposUserProvidesFactory(module);
  }
}
