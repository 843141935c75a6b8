/*
 * A Dagger module for the home fragment that resolves its three dependencies through the
 * fragment's ProviderScope lifted to application scope.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class HomeModule {

  /**
   * Taken from the fragment once in the constructor and used by every provider.
   */
  public final ProviderScope injector;
  public HomeModule(Fragment fragment) {
    injector = ProviderScope.getFragmentScope(fragment);
  }

  @Provides
  public HomeDataLoader provideHomeService() {
    return injector.toApplicationScope().getInstance(HomeDataLoader.class);
  }

  @Provides
  public UserSession provideUser() {
    return injector.toApplicationScope().getInstance(UserSession.class);
  }

  @Provides
  public UserRestaurantManager provideAccount() {
    // Uses createInstance where the other two providers use getInstance.
    return injector.toApplicationScope().createInstance(UserRestaurantManager.class);
  }
}
