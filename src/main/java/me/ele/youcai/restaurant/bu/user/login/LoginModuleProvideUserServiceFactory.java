/*
 * Dagger factory that returns LoginModule2's UserSession on each get() call and turns a null from
 * the module into an exception.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LoginModuleProvideUserServiceFactory implements Factory<UserSession> {

    public final LoginModule2 module;

    public LoginModuleProvideUserServiceFactory(LoginModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserSession get() {
        return provideUserService();
    }

    public UserSession provideUserService() {
        UserSession userSession = module.provideUserService();
        // Guards the non-nullable contract: a null session throws a NullPointerException here
        // rather than being injected.
        if (userSession == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return userSession;
    }

    public static Factory<UserSession> create(LoginModule2 module) {
        return new LoginModuleProvideUserServiceFactory(module);
    }
}
