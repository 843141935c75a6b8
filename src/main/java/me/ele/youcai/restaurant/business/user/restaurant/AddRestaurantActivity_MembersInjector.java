/*
 * Injects an AddRestaurantActivity. It first runs the injector for the TrackedActivity superclass,
 * then sets the restaurantManager field from the UserSession provider. Because the provider is
 * queried on each injection, every inject call asks the module again rather than reusing an
 * earlier session.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class AddRestaurantActivity_MembersInjector implements MembersInjector<AddRestaurantActivity> {
  public final MembersInjector<TrackedActivity> baseMembersInjector;
  public final Provider<UserSession> userProvider;

  public AddRestaurantActivity_MembersInjector(MembersInjector<TrackedActivity> baseMembersInjector, Provider<UserSession> userProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(AddRestaurantActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AddRestaurantActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The superclass injector runs before the activity's own field is set, so inherited members
      // come first. DaggerAddRestaurantActivityComponent passes a no-op injector here.
      baseMembersInjector.injectMembers(activity);
      activity.restaurantManager = userProvider.get();
    }
  }

  public static MembersInjector<AddRestaurantActivity> create(MembersInjector<TrackedActivity> baseMembersInjector, Provider<UserSession> userProvider) {
    return new AddRestaurantActivity_MembersInjector(baseMembersInjector, userProvider);
  }
}
