/*
 * Fills LogOffPresenter's injected userSession field from a Provider supplied by
 * DaggerLogOffComponent. injectMembers() forwards to injectUserSession(), which rejects a null
 * presenter and then assigns provider.get(). The provider is called on each injection, so
 * injecting the same presenter again replaces the field with a fresh lookup.
 */
package me.ele.youcai.restaurant.bu.user.logoff.presenter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LogOffPresenter_MembersInjector implements MembersInjector<LogOffPresenter> {
    /**
     * Fixed at true, so the constructor accepts a null provider, which only fails once injection
     * calls get().
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final Provider<UserSession> userSessionProvider;

    public LogOffPresenter_MembersInjector(Provider<UserSession> provider) {
        InstantFixClassMap.get(1137, 7717);
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.userSessionProvider = provider;
    }

    @Override
    public void injectMembers(LogOffPresenter logOffPresenter) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1137, 7720);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7720, this, logOffPresenter);
            return;
        }
        injectUserSession(logOffPresenter);
    }

    public void injectUserSession(LogOffPresenter logOffPresenter) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1137, 7718);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7718, this, logOffPresenter);
            return;
        }
        // Checked before calling the provider, so a null presenter never triggers a session
        // lookup.
        if (logOffPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        logOffPresenter.userSession = this.userSessionProvider.get();
    }

    /**
     * Static entry point used by DaggerLogOffComponent.initialize() to wrap the UserSession
     * factory.
     */
    public static MembersInjector<LogOffPresenter> create(Provider<UserSession> provider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1137, 7719);
        if (incrementalChange != null)
            return (MembersInjector) incrementalChange._access$dispatch(7719, provider);
        return new LogOffPresenter_MembersInjector(provider);
    }
}
