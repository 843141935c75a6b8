/*
 * Dagger factory that supplies UserSession by calling LoginModule.provideUserManager on each get.
 * It does not cache the result, and it throws a NullPointerException if the module returns null.
 * create builds the factory around a given module.
 */
package me.ele.youcai.restaurant.bu.user.login;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LoginModuleProvideUserManagerFactory implements Factory<UserSession> {
    /**
     * Constant true, so a null module is accepted by the constructor and only fails once get calls
     * it.
     */
    private static final boolean assertionsDisabled = true;

    public final LoginModule module;

    public LoginModuleProvideUserManagerFactory(LoginModule module) {
        InstantFixClassMap.get(1314, 8426);
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public UserSession get() {
        IncrementalChange change = InstantFixClassMap.get(1314, 8429);
        if (change != null) {
            return (UserSession) change._access$dispatch(8429, this);
        }

        return provideUserManager();
    }

    public UserSession provideUserManager() {
        IncrementalChange change = InstantFixClassMap.get(1314, 8427);
        if (change != null) {
            return (UserSession) change._access$dispatch(8427, this);
        }

        UserSession userSession = module.provideUserManager();
        // The provider method is not marked nullable, so a null session is turned into an
        // immediate error here instead of being injected.
        if (userSession == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return userSession;
    }

    public static Factory<UserSession> create(LoginModule module) {
        IncrementalChange change = InstantFixClassMap.get(1314, 8428);
        if (change != null) {
            return (Factory) change._access$dispatch(8428, module);
        }

        return new LoginModuleProvideUserManagerFactory(module);
    }
}
