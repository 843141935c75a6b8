/*
 * Fills the dependency fields of a HomeFragment. create stores one base injector and three
 * providers, and injectFragment first lets the WeexFragment injector fill the inherited fields,
 * then takes one value from each provider for the fragment's own fields.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class HomeFragment_MembersInjector implements MembersInjector {
  private static final boolean assertionsDisabled;
  public final MembersInjector<WeexFragment> baseInjector;
  public final Provider<UserRestaurantManager> shopProvider;
  public final Provider<UserSession> userProvider;
  public final Provider<HomeDataLoader> presenterProvider;
  @Override
  public void injectMembers(Object instance) {
    injectFragment((HomeFragment) instance);
  }

  public HomeFragment_MembersInjector(
      MembersInjector<WeexFragment> baseInjector,
      Provider<HomeDataLoader> presenterProvider,
      Provider<UserRestaurantManager> shopProvider,
      Provider<UserSession> userProvider) {
    // The static block sets assertionsDisabled to true, so these checks never throw and a null
    // argument is stored as it is.
    if (!assertionsDisabled && baseInjector == null) {
      throw new AssertionError();
    }
    this.baseInjector = baseInjector;
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
    if (!assertionsDisabled && shopProvider == null) {
      throw new AssertionError();
    }
    this.shopProvider = shopProvider;
    if (!assertionsDisabled && userProvider == null) {
      throw new AssertionError();
    }
    this.userProvider = userProvider;
  }

  /**
   * A null fragment fails at once with NullPointerException. The base injector runs before the
   * three assignments, so inherited fields are set first. Every call asks each provider again, so
   * whether instances are shared depends on the providers.
   */
  public void injectFragment(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.homePresenter = presenterProvider.get();
    instance.userInfoLoader = shopProvider.get();
    instance.userManager = userProvider.get();
  }

  public static MembersInjector<HomeFragment> create(
      MembersInjector<WeexFragment> baseInjector,
      Provider<HomeDataLoader> presenterProvider,
      Provider<UserRestaurantManager> shopProvider,
      Provider<UserSession> userProvider) {
    return new HomeFragment_MembersInjector(baseInjector, presenterProvider, shopProvider, userProvider);
  }

  static {
    assertionsDisabled = true;
  }
}
