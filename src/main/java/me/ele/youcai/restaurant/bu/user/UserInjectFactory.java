/*
 * Dagger factory that, on each get, constructs a new UserRestaurantManager with its no-arg
 * constructor and then runs the members injector on it. Callers therefore receive an instance
 * whose injected fields are already set.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserInjectFactory implements Factory<UserRestaurantManager> {
  public final MembersInjector<UserRestaurantManager> membersInjector;

  public UserInjectFactory(MembersInjector<UserRestaurantManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserRestaurantManager get() {  
    UserRestaurantManager instance = new UserRestaurantManager();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserRestaurantManager> create(MembersInjector<UserRestaurantManager> membersInjector) {
    return new UserInjectFactory(membersInjector);
  }
}
