package me.ele.youcai.restaurant.business.home;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.g;
import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class HomeModule {

  public final g injector;
  public HomeModule(Fragment fragment) {
    // The injector is taken once from the fragment and shared by every provider below.
    injector = g.a(fragment);
  }

  /**
   * Unscoped provider, so Dagger calls it again for each injection.
   */
  @Provides
  public HomeDataLoader provideHomeService() {
    return injector.b().a(HomeDataLoader.class);
  }

  @Provides
  public UserSession provideUser() {
    return injector.b().a(UserSession.class);
  }

  @Provides
  public UserRestaurantManager provideAccount() {
    return injector.b().c(UserRestaurantManager.class);
  }
}
