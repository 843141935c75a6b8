/*
 * Fills a FeedbackActivity's injectable fields. It first runs the injector for the TrackedActivity
 * parent, then sets the user field from the provider. The provider is asked again on every
 * injection. create is the factory method the component uses to obtain it.
 */
package me.ele.youcai.restaurant.bu.user.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class FeedbackActivityMembersInjector implements MembersInjector<FeedbackActivity> {
  public final MembersInjector<TrackedActivity> superMembersInjector;
  public final Provider<UserSession> userProvider;

  public FeedbackActivityMembersInjector(MembersInjector<TrackedActivity> superMembersInjector,
      Provider<UserSession> userProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first; in this component it is a no-op.
    superMembersInjector.injectMembers(instance);
    // If the module yields null, the provider throws here and user is left unset.
    instance.user = userProvider.get();
  }

  public static MembersInjector<FeedbackActivity> create(
      MembersInjector<TrackedActivity> superMembersInjector,
      Provider<UserSession> userProvider) {
    return new FeedbackActivityMembersInjector(superMembersInjector, userProvider);
  }
}
