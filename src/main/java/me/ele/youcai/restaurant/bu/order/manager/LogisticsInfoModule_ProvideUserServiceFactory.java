/*
 * Adapts LogisticsInfoModule.provideUserService to Factory, calling the module on each get and
 * rejecting null so injected user fields are never null.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LogisticsInfoModule_ProvideUserServiceFactory implements Factory<UserSession> {
    public final LogisticsInfoModule module;

    public LogisticsInfoModule_ProvideUserServiceFactory(LogisticsInfoModule module) {
        // The assert runs only with assertions enabled; otherwise a null module surfaces at the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public UserSession get() {
        UserSession provided = module.provideUserService();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<UserSession> create(LogisticsInfoModule module) {
        return new LogisticsInfoModule_ProvideUserServiceFactory(module);
    }
}
