/*
 * Fills a LoginActivity's injectable fields. injectMembers delegates to injectActivity, which
 * first runs the TrackedActivity injector for inherited members and then sets userService from the
 * provider.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  public final MembersInjector<TrackedActivity> baseMembersInjector;
  public final Provider<UserSession> userProvider;

  public LoginActivityMembersInjector(MembersInjector<TrackedActivity> baseMembersInjector, Provider<UserSession> userProvider) {
      assert baseMembersInjector != null;
      this.baseMembersInjector = baseMembersInjector;
      assert userProvider != null;
      this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
      injectActivity(instance);
  }

  public void injectActivity(LoginActivity instance) {
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      // Base members go first, so the subclass field is set after anything the superclass injector
      // writes.
      baseMembersInjector.injectMembers(instance);
      // get() is called on every injection, so whether the same UserSession is reused depends on
      // the provider.
      instance.userService = userProvider.get();
  }

  public static MembersInjector<LoginActivity> create(MembersInjector<TrackedActivity> baseMembersInjector, Provider<UserSession> userProvider) {
      return new LoginActivityMembersInjector(baseMembersInjector, userProvider);
  }
}
