/*
 * Fills a LoginFragment's fields by first running the injector for its TrackedFragment base and
 * then setting the Napos login helper, the user session and the login manager from three
 * providers. Instances come from the static create method or the constructor; injectMembers simply
 * forwards to injectFragment.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.napos.NaposLogin;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {

    public final MembersInjector<TrackedFragment> baseInjector;

    public final Provider<NaposLogin> naposServiceProvider;

    public final Provider<UserSession> userServiceProvider;

    public final Provider<LoginManager> loginServiceProvider;

    public LoginFragmentMembersInjector(MembersInjector<TrackedFragment> baseInjector,
            Provider<NaposLogin> naposServiceProvider,
            Provider<UserSession> userServiceProvider,
            Provider<LoginManager> loginServiceProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later, on first injection.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert naposServiceProvider != null;
        this.naposServiceProvider = naposServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert loginServiceProvider != null;
        this.loginServiceProvider = loginServiceProvider;
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        injectFragment(instance);
    }

    public static MembersInjector<LoginFragment> create(MembersInjector<TrackedFragment> baseInjector,
            Provider<NaposLogin> naposServiceProvider,
            Provider<UserSession> userServiceProvider,
            Provider<LoginManager> loginServiceProvider) {
        return new LoginFragmentMembersInjector(baseInjector, naposServiceProvider, userServiceProvider, loginServiceProvider);
    }

    /**
     * Throws at once on a null fragment, before any provider is touched.
     */
    public void injectFragment(LoginFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base injector runs first, so TrackedFragment's own fields are set before the
        // login-specific ones.
        baseInjector.injectMembers(instance);
        // Each injection calls get() on every provider, so whether a fragment receives a shared or
        // a fresh object depends on the provider, not on this class.
        instance.naposSsoHelper = naposServiceProvider.get();
        instance.userService = userServiceProvider.get();
        instance.loginService = loginServiceProvider.get();
    }

}
