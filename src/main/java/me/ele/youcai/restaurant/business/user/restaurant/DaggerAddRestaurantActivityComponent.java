/*
 * Wires injection for AddRestaurantActivity. Builder collects the one required module. The private
 * constructor calls initialize, which creates the UserSession provider from that module and then
 * the members injector from that provider; inject hands each activity to that injector. The
 * provider must exist before the injector is built, because the injector keeps it. The superclass
 * injector is a no-op, so no TrackedActivity members are injected here.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerAddRestaurantActivityComponent implements AddRestaurantActivityComponent {
  public MembersInjector<AddRestaurantActivity> membersInjector;
  public Provider<UserSession> userProvider;

  private DaggerAddRestaurantActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.userProvider = AddRestaurantActivityModule_ProvideUserFactory.create(builder.module);
    this.membersInjector = AddRestaurantActivity_MembersInjector.create(MembersInjectors.<TrackedActivity>noOp(), userProvider);
  }

  @Override
  public void inject(AddRestaurantActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public AddRestaurantActivityModule module;

    private Builder() {
    }

    public AddRestaurantActivityComponent build() {
      // The module is the only input, so build refuses to continue without it. module(null) is
      // rejected earlier with NullPointerException, which means this check only catches a builder
      // whose module was never set.
      if (module == null) {
        throw new IllegalStateException("addRestaurantActivity_DaggerModule must be set");
      }
      return new DaggerAddRestaurantActivityComponent(this);
    }

    public Builder module(AddRestaurantActivityModule module) {
      if (module == null) {
        throw new NullPointerException("addRestaurantActivity_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}
