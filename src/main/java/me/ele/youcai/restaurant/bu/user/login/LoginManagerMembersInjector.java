/*
 * Dagger members injector that fills LoginManager's userManager field from a Provider of
 * UserSession. injectMembers forwards to injectUserManager. That method rejects a null target with
 * a NullPointerException and then assigns the provider's result. create builds the injector from
 * the provider. Every method first checks InstantFixClassMap for a registered replacement.
 */
package me.ele.youcai.restaurant.bu.user.login;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LoginManagerMembersInjector implements MembersInjector<LoginManager> {
    /**
     * Constant true, so the constructor never throws for a null provider.
     */
    private static final boolean assertionsDisabled = true;

    public final Provider<UserSession> userManagerProvider;

    public LoginManagerMembersInjector(Provider<UserSession> userManagerProvider) {
        InstantFixClassMap.get(1326, 8475);
        if (!assertionsDisabled && userManagerProvider == null) {
            throw new AssertionError();
        }
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(LoginManager instance) {
        IncrementalChange change = InstantFixClassMap.get(1326, 8478);
        if (change != null) {
            change._access$dispatch(8478, this, instance);
            return;
        }

        injectUserManager(instance);
    }

    public void injectUserManager(LoginManager instance) {
        IncrementalChange change = InstantFixClassMap.get(1326, 8476);
        if (change != null) {
            change._access$dispatch(8476, this, instance);
            return;
        }

        // This check runs even though the assertion above is disabled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection, so sharing a UserSession depends on the
        // provider, not on this class.
        instance.userManager = userManagerProvider.get();
    }

    public static MembersInjector<LoginManager> create(Provider<UserSession> userManagerProvider) {
        IncrementalChange change = InstantFixClassMap.get(1326, 8477);
        if (change != null) {
            return (MembersInjector) change._access$dispatch(8477, userManagerProvider);
        }

        return new LoginManagerMembersInjector(userManagerProvider);
    }
}
