/*
 * Dagger factory that yields the LoginManager from LoginModule2's provideLoginService on every
 * get() call and rejects a null result.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.internal.Factory;

public final class LoginModuleProvideLoginServiceFactory implements Factory<LoginManager> {

    public final LoginModule2 module;

    public LoginModuleProvideLoginServiceFactory(LoginModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LoginManager get() {
        return provideLoginService();
    }

    public LoginManager provideLoginService() {
        LoginManager loginManager = module.provideLoginService();
        // The provider method is not marked nullable, so a null from the module is turned into an
        // immediate NullPointerException instead of a null field.
        if (loginManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return loginManager;
    }

    public static Factory<LoginManager> create(LoginModule2 module) {
        return new LoginModuleProvideLoginServiceFactory(module);
    }
}
