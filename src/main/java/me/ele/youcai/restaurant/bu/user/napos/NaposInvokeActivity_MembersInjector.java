/*
 * Injects NaposInvokeActivity. injectMembers first runs the TrackedActivity injector for inherited
 * fields, then fills userManager and serviceManager from their providers. A null instance is
 * rejected with NullPointerException, while the constructor arguments are checked only by asserts.
 * create is a static shortcut to the constructor.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class NaposInvokeActivity_MembersInjector implements MembersInjector<NaposInvokeActivity> {
  public final MembersInjector<TrackedActivity> parentInjector;
  public final Provider<UserSession> userProvider;
  public final Provider<NaposLogin> serviceProvider;

  public NaposInvokeActivity_MembersInjector(
      MembersInjector<TrackedActivity> parentInjector, Provider<UserSession> userProvider, Provider<NaposLogin> serviceProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(NaposInvokeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // get is called on each provider for every injection, so whether activities share these
    // objects depends on the providers passed in.
    instance.userManager = userProvider.get();
    instance.serviceManager = serviceProvider.get();
  }

  public static MembersInjector<NaposInvokeActivity> create(
      MembersInjector<TrackedActivity> parentInjector, Provider<UserSession> userProvider, Provider<NaposLogin> serviceProvider) {
    return new NaposInvokeActivity_MembersInjector(parentInjector, userProvider, serviceProvider);
  }
}
