/*
 * Sets the userService field of a UserRestaurantManager, pulling a UserSession from the provider
 * on every injection. A null target is rejected with a NullPointerException before the provider is
 * touched.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMembersInjector implements MembersInjector<UserRestaurantManager> {
  public final Provider<UserSession> userProvider;

  public UserMembersInjector(Provider<UserSession> userProvider) {  
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(UserRestaurantManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userProvider.get();
  }

  public static MembersInjector<UserRestaurantManager> create(Provider<UserSession> userProvider) {  
    return new UserMembersInjector(userProvider);
  }
}
