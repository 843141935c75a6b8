/*
 * Fills LocationFragment's injected field. The parent injector handles TrackedFragment members
 * first, then userManager takes a value from the provider.
 */
package me.ele.youcai.restaurant.bu.location;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final MembersInjector<TrackedFragment> parentMembersInjector;
  private final Provider<UserSession> userProvider;

  public LocationFragment_MembersInjector(
      MembersInjector<TrackedFragment> parentMembersInjector, Provider<UserSession> userProvider) {
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(LocationFragment instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass is injected before the subclass field, matching field initialisation order
    // from parent to child.
    parentMembersInjector.injectMembers(instance);
    // Reads the provider on every injection instead of caching a value.
    instance.userManager = userProvider.get();
  }

  public static MembersInjector<LocationFragment> create(
      MembersInjector<TrackedFragment> parentMembersInjector, Provider<UserSession> userProvider) {
    return new LocationFragment_MembersInjector(parentMembersInjector, userProvider);
  }
}
