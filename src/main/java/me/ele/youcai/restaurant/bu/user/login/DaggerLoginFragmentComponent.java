/*
 * Builds the component that injects a LoginFragment with three dependencies: a NaposLogin, a
 * UserSession and a LoginManager. All three are drawn from one shared LoginModule2 instance.
 * initialize builds the three providers first and hands them to the fragment's members injector,
 * so inject depends on them being set. The builder must receive the module before build(), which
 * throws IllegalStateException otherwise.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.napos.NaposLogin;

public final class DaggerLoginFragmentComponent implements LoginComponent2 {
  public Provider<NaposLogin> naposServiceProvider;
  public Provider<UserSession> userProvider;
  public Provider<LoginManager> loginBizProvider;
  public MembersInjector<LoginFragment> membersInjector;

  private DaggerLoginFragmentComponent(LoginFragmentComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static LoginFragmentComponentBuilder builder() {
    return new LoginFragmentComponentBuilder();
  }

  private void initialize(final LoginFragmentComponentBuilder builder) {

    // All three factories read the same builder.loginFragmentModule, so any state that module
    // holds is shared by the three providers.
    this.naposServiceProvider =
        LoginModuleProvideNaposServiceFactory.create(builder.loginFragmentModule);

    this.userProvider = LoginModuleProvideUserServiceFactory.create(builder.loginFragmentModule);

    this.loginBizProvider =
        LoginModuleProvideLoginServiceFactory.create(builder.loginFragmentModule);

    // Arguments are positional, so the provider order must match the parameters of
    // LoginFragmentMembersInjector.create; the base-class step injects nothing.
    this.membersInjector =
        LoginFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            naposServiceProvider,
            userProvider,
            loginBizProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class LoginFragmentComponentBuilder {
    public LoginModule2 loginFragmentModule;

    private LoginFragmentComponentBuilder() {}

    public LoginComponent2 build() {
      if (loginFragmentModule == null) {
        throw new IllegalStateException("loginFragment_DaggerModule must be set");
      }
      return new DaggerLoginFragmentComponent(this);
    }

    public LoginFragmentComponentBuilder loginFragmentModule(LoginModule2 loginFragmentModule) {
      if (loginFragmentModule == null) {
        throw new NullPointerException("loginFragment_DaggerModule");
      }
      this.loginFragmentModule = loginFragmentModule;
      return this;
    }
  }
}
