/*
 * Wires up injection for a LoginActivity. The builder holds a required LoginActivityModule,
 * initialize turns it into a UserSession provider, and that provider feeds the members injector
 * that inject applies to each activity. Callers must call builder(), set the module, and call
 * build() before inject; build() refuses a builder with no module.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  public Provider<UserSession> userProvider;
  public MembersInjector<LoginActivity> membersInjector;

  private DaggerLoginActivityComponent(LoginActivityComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static LoginActivityComponentBuilder builder() {
    return new LoginActivityComponentBuilder();
  }

  private void initialize(final LoginActivityComponentBuilder builder) {

    // The factory reads builder.loginActivityModule, so it must be non-null here; build() checks
    // that before the constructor runs.
    this.userProvider = LoginActivityModuleProvideUserFactory.create(builder.loginActivityModule);

    this.membersInjector =
        LoginActivityMembersInjector.create(
            MembersInjectors.noOp(),
            userProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class LoginActivityComponentBuilder {
    public LoginActivityModule loginActivityModule;

    private LoginActivityComponentBuilder() {}

    public LoginActivityComponent build() {
      if (loginActivityModule == null) {
        throw new IllegalStateException("loginActivity_DaggerModule must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }

    public LoginActivityComponentBuilder loginActivityModule(LoginActivityModule loginActivityModule) {
      if (loginActivityModule == null) {
        throw new NullPointerException("loginActivity_DaggerModule");
      }
      this.loginActivityModule = loginActivityModule;
      return this;
    }
  }
}
