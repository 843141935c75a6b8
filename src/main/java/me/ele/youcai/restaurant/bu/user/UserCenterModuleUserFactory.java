/*
 * Dagger factory that calls the module's provideUser on each get and returns the
 * UserRestaurantManager. A null result raises a NullPointerException, because the provider method
 * is not declared nullable.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.internal.Factory;

public final class UserCenterModuleUserFactory implements Factory<UserRestaurantManager> {
  public final UserCenterModule module;

  public UserCenterModuleUserFactory(UserCenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserRestaurantManager get() {  
    UserRestaurantManager provided = module.provideUser();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserRestaurantManager> create(UserCenterModule module) {
    return new UserCenterModuleUserFactory(module);
  }
}
