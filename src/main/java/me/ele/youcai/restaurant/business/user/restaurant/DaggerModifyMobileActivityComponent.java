/*
 * Wires injection for ModifyMobileActivity in the same way as the add-restaurant component.
 * Builder takes the one required ModifyMobileActivityModule. initialize turns it into a
 * UserSession provider and then into a members injector built around that provider, and inject
 * passes each activity to that injector. The superclass injector is a no-op, so no TrackedActivity
 * members are filled in.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerModifyMobileActivityComponent implements ModifyMobileActivityComponent {
  public MembersInjector<ModifyMobileActivity> membersInjector;
  public Provider<UserSession> userProvider;

  private DaggerModifyMobileActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The provider is created first because the members injector on the next line captures it;
    // reversing these two steps would hand the injector a null provider.
    this.userProvider = ModifyMobileActivityModuleProvideUserServiceFactory.create(builder.module);
    this.membersInjector = ModifyMobileActivityMembersInjector.create(MembersInjectors.<TrackedActivity>noOp(), userProvider);
  }

  @Override
  public void inject(ModifyMobileActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public ModifyMobileActivityModule module;

    private Builder() {
    }

    public ModifyMobileActivityComponent build() {
      // The module is the only input. module(null) already throws NullPointerException, so this
      // check fires only when module was never called.
      if (module == null) {
        throw new IllegalStateException("modifyMobileActivity_DaggerModule must be set");
      }
      return new DaggerModifyMobileActivityComponent(this);
    }

    public Builder module(ModifyMobileActivityModule module) {
      if (module == null) {
        throw new NullPointerException("modifyMobileActivity_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}
