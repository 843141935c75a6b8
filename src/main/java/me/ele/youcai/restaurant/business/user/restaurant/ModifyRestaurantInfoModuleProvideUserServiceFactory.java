/*
 * Adapts ModifyRestaurantInfoModule to a Dagger Factory so the component can hand it out as a
 * Provider. get calls provide, which queries the module afresh each time.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class ModifyRestaurantInfoModuleProvideUserServiceFactory implements
        Factory<UserSession> {
    public final ModifyRestaurantInfoModule module;

    public ModifyRestaurantInfoModuleProvideUserServiceFactory(final ModifyRestaurantInfoModule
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
        // A null session from the module is turned into a NullPointerException here, so injected
        // fields never receive null through this factory.
        if (userSession == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return userSession;
    }

    public static Factory<UserSession> create(final ModifyRestaurantInfoModule module) {
        return new ModifyRestaurantInfoModuleProvideUserServiceFactory(module);
    }
}
