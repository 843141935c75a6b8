/*
 * Builds the component that injects a LoginManager. The required LoginModule becomes a UserSession
 * provider, which LoginManagerMembersInjector uses each time inject runs. Call builder(), pass the
 * module, then call build(); a null module fails in the setter and an unset one fails in build().
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerLoginBizComponent implements LoginComponent {
  public Provider<UserSession> userProvider;
  public MembersInjector<LoginManager> membersInjector;

  private DaggerLoginBizComponent(LoginBizComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static LoginBizComponentBuilder builder() {
    return new LoginBizComponentBuilder();
  }

  private void initialize(final LoginBizComponentBuilder builder) {

    // The provider is created once in the constructor, so every later inject reuses it and the
    // builder is not read again.
    this.userProvider = LoginModuleProvideUserManagerFactory.create(builder.loginBizModule);

    // Unlike the activity and fragment components, no base-class injector is passed here.
    this.membersInjector = LoginManagerMembersInjector.create(userProvider);
  }

  @Override
  public void inject(LoginManager loginManager) {
    membersInjector.injectMembers(loginManager);
  }

  public static final class LoginBizComponentBuilder {
    public LoginModule loginBizModule;

    private LoginBizComponentBuilder() {}

    public LoginComponent build() {
      if (loginBizModule == null) {
        throw new IllegalStateException("loginBiz_DaggerModule must be set");
      }
      return new DaggerLoginBizComponent(this);
    }

    public LoginBizComponentBuilder loginBizModule(LoginModule loginBizModule) {
      if (loginBizModule == null) {
        throw new NullPointerException("loginBiz_DaggerModule");
      }
      this.loginBizModule = loginBizModule;
      return this;
    }
  }
}
