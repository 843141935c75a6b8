/*
 * Adapts LocationModule.provideUser to Dagger's Factory interface and rejects null results.
 */
package me.ele.youcai.restaurant.bu.location;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LocationModule_ProvideUserFactory implements Factory<UserSession> {
  private final LocationModule module;

  public LocationModule_ProvideUserFactory(LocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {
    UserSession provided = module.provideUser();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserSession> create(LocationModule module) {
    return new LocationModule_ProvideUserFactory(module);
  }
}
