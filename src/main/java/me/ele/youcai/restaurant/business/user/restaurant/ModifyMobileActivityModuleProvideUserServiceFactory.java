/*
 * Wraps ModifyMobileActivityModule as a Dagger Factory. get delegates to provide, which calls the
 * module each time and rejects a null session with NullPointerException instead of returning it.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class ModifyMobileActivityModuleProvideUserServiceFactory implements Factory<UserSession> {
    public final ModifyMobileActivityModule module;

    public ModifyMobileActivityModuleProvideUserServiceFactory(final ModifyMobileActivityModule
                                                                       module) {
        // With assertions disabled, a null module is stored and the failure surfaces as a
        // NullPointerException on the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public UserSession get() {
        return provide();
    }

    public UserSession provide() {
        UserSession userSession = module.provideUserService();
        if (userSession == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return userSession;
    }

    public static Factory<UserSession> create(final ModifyMobileActivityModule module) {
        return new ModifyMobileActivityModuleProvideUserServiceFactory(module);
    }
}
