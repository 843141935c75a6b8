/*
 * Exposes RestaurantInfoFragmentModule as a Factory used by DaggerRestaurantInfoFragmentComponent.
 * get defers to provide, which calls the module on every request without caching.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class RestaurantInfoFragmentModuleProvideUserServiceFactory implements
        Factory<UserSession> {
    public final RestaurantInfoFragmentModule module;

    public RestaurantInfoFragmentModuleProvideUserServiceFactory(final RestaurantInfoFragmentModule
                                                                         module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserSession get() {
        return provide();
    }

    public UserSession provide() {
        UserSession userSession = module.provideUserService();
        // A null result is reported here as a NullPointerException rather than being injected into
        // the fragment.
        if (userSession == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return userSession;
    }

    public static Factory<UserSession> create(final RestaurantInfoFragmentModule module) {
        return new RestaurantInfoFragmentModuleProvideUserServiceFactory(module);
    }
}
