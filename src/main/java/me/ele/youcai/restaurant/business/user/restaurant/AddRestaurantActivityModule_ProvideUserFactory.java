/*
 * Factory for UserSession that calls AddRestaurantActivityModule.provideUser on every get, with no
 * caching, and rejects a null result with NullPointerException.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class AddRestaurantActivityModule_ProvideUserFactory implements Factory<UserSession> {
  public final AddRestaurantActivityModule module;

  public AddRestaurantActivityModule_ProvideUserFactory(AddRestaurantActivityModule module) {
    // The assert only runs when assertions are enabled; otherwise a null module is stored and
    // fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {
    return provideUser();
  }

  public UserSession provideUser() {
    UserSession result = module.provideUser();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<UserSession> create(AddRestaurantActivityModule module) {
    return new AddRestaurantActivityModule_ProvideUserFactory(module);
  }
}
