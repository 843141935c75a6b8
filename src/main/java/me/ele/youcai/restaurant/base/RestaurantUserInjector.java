/*
 * Fills an AppSettings instance. The restaurant goes into an instance field and the user session
 * into a static field shared by every AppSettings, each taken fresh from its provider on every
 * call.
 */
package me.ele.youcai.restaurant.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.model.Restaurant;

public final class RestaurantUserInjector implements MembersInjector<AppSettings> {
  public final Provider<Restaurant> restaurantProvider;
  public final Provider<UserSession> userProvider;
  
  public RestaurantUserInjector(Provider<Restaurant> restaurantProvider, Provider<UserSession> userProvider) {    assert restaurantProvider != null;
    this.restaurantProvider = restaurantProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }
  
  @Override
  public void injectMembers(AppSettings instance) {
    // Unlike the constructor's asserts, this check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restaurant = restaurantProvider.get();
    // A later injection into any AppSettings replaces this value for all of them.
    AppSettings.userSession = userProvider.get();
  }

  public static MembersInjector<AppSettings> create(Provider<Restaurant> restaurantProvider, Provider<UserSession> userProvider) {
    return new RestaurantUserInjector(restaurantProvider, userProvider);
  }
}
