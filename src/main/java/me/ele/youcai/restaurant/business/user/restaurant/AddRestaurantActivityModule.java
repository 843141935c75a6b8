/*
 * Dagger module that resolves the activity's ProviderScope once, in its constructor. provideUser
 * then moves up to the application scope and returns the UserSession instance held there.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;

import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@dagger.Module
public class AddRestaurantActivityModule {
  public final ProviderScope scope;

  public AddRestaurantActivityModule(Activity activity) {
    scope = ProviderScope.getActivityScope(activity);
  }

  @Provides
  public UserSession provideUser() {
    return scope.toApplicationScope().getInstance(UserSession.class);
  }
}
