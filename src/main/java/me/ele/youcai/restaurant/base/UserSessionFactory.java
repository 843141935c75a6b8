/*
 * Wraps an AppModule2 as a Dagger Factory of UserSession, so the component can pass the module's
 * provideUser result to the injector as a Provider.
 */
package me.ele.youcai.restaurant.base;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

/**
 * Adds no caching: every get() calls the module again.
 */
public final class UserSessionFactory implements Factory<UserSession> {
  public final AppModule2 module;
  @Override
  public UserSession get() {  
    return provideUser();
  }

  public UserSessionFactory(AppModule2 module) {  
    // Asserts run only when enabled; without them a null module fails later, on the first get().
    assert module != null;
    this.module = module;
  }

  /**
   * A null from the module becomes a NullPointerException here rather than being handed to the
   * object being injected.
   */
  public UserSession provideUser() {  
    UserSession provided = module.provideUser();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the component's initialize; it does the same as the public
   * constructor.
   */
  public static Factory<UserSession> create(AppModule2 module) {  
    return new UserSessionFactory(module);
  }
}
