/*
 * Fills the injected fields of a UserCenterFragment. The base-class injector runs first. Then
 * userManager receives a UserSession from serviceProvider and restaurantPresenter receives a
 * UserRestaurantManager from userProvider, and each provider is asked again on every injection.
 * The static create method only wraps the constructor.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BasePageFragment;

public final class UserCenterFragmentMembersInjector implements MembersInjector<UserCenterFragment> {
  public final MembersInjector<BasePageFragment> baseInjector;
  public final Provider<UserSession> serviceProvider;
  public final Provider<UserRestaurantManager> userProvider;

  public UserCenterFragmentMembersInjector(MembersInjector<BasePageFragment> baseInjector, Provider<UserSession> serviceProvider, Provider<UserRestaurantManager> userProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null argument shows up later
    // as a NullPointerException in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(UserCenterFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BasePageFragment's fields are set before this class's own, so the base part is ready when
    // the two subclass fields are assigned.
    baseInjector.injectMembers(instance);
    instance.userManager = serviceProvider.get();
    instance.restaurantPresenter = userProvider.get();
  }

  public static MembersInjector<UserCenterFragment> create(MembersInjector<BasePageFragment> baseInjector, Provider<UserSession> serviceProvider, Provider<UserRestaurantManager> userProvider) {  
    return new UserCenterFragmentMembersInjector(baseInjector, serviceProvider, userProvider);
  }
}
