/*
 * Wires a FeedbackActivity's dependencies. A Builder must receive a FeedbackModule before build;
 * build then creates a user-session factory over that module and a members injector that uses the
 * factory. inject hands the activity to that injector, which fills its user field from the module
 * on each call.
 */
package me.ele.youcai.restaurant.bu.user.feedback;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  public MembersInjector<FeedbackActivity> membersInjector;
  public Provider<UserSession> userProvider;

  private DaggerFeedbackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The provider is created first because the members injector below takes it as an argument.
    this.userProvider = FeedbackModuleProvideUserFactory.create(builder.module);

    // The no-op injector stands in for the TrackedActivity parent, so only FeedbackActivity's own
    // field gets set.
    this.membersInjector = FeedbackActivityMembersInjector.create(
        MembersInjectors.<TrackedActivity>noOp(), userProvider);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public FeedbackModule module;

    private Builder() {
    }

    public FeedbackComponent build() {
      if (module == null) {
        throw new IllegalStateException("feedbackActivity_DaggerModule must be set");
      }
      return new DaggerFeedbackComponent(this);
    }

    public Builder setModule(FeedbackModule module) {
      if (module == null) {
        throw new NullPointerException("feedbackActivity_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}
