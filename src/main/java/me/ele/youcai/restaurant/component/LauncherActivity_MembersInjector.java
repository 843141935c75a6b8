/*
 * Fills a LauncherActivity's fields. The base-class injector runs first, then an AdCache and a
 * UserSession are pulled from their providers.
 */
package me.ele.youcai.restaurant.component;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  public final MembersInjector<TrackedActivity> baseInjector;
  public final Provider<AdCache> managerProvider;
  public final Provider<UserSession> userProvider;

  /**
   * These asserts run only when Java assertions are enabled; otherwise a null is stored and fails
   * later, inside injectMembers.
   */
  public LauncherActivity_MembersInjector(MembersInjector<TrackedActivity> baseInjector,
      Provider<AdCache> managerProvider, Provider<UserSession> userProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(LauncherActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each injection asks the provider again, so every activity gets whatever the module returns
    // at that time.
    instance.splashAdProvider = managerProvider.get();
    // userSession is static, so this write is shared by all LauncherActivity instances, and the
    // latest injection wins.
    LauncherActivity.userSession = userProvider.get();
  }

  public static MembersInjector<LauncherActivity> create(
      MembersInjector<TrackedActivity> baseInjector,
      Provider<AdCache> managerProvider,
      Provider<UserSession> userProvider) {  
    return new LauncherActivity_MembersInjector(baseInjector, managerProvider, userProvider);
  }
}
