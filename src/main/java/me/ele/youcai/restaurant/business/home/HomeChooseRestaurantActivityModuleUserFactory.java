/*
 * Wraps HomeChooseRestaurantActivityModule as a Provider of UserSession. Each get() calls
 * provideUser on the module again and rejects a null result.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class HomeChooseRestaurantActivityModuleUserFactory implements Factory<UserSession> {
    private static final boolean $assertionsDisabled;
    private final HomeChooseRestaurantActivityModule module;

    public HomeChooseRestaurantActivityModuleUserFactory(HomeChooseRestaurantActivityModule module) {
        // The flag is always true, so a null module is stored and fails only when get() is called.
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public UserSession get() {
        return provideUser();
    }

    public UserSession provideUser() {
        UserSession session = this.module.provideUser();
        // Converts a null session into NullPointerException, so injection never assigns null
        // through this factory.
        if (session == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return session;
    }

    public static Factory<UserSession> create(HomeChooseRestaurantActivityModule module) {
        return new HomeChooseRestaurantActivityModuleUserFactory(module);
    }

    static {
        $assertionsDisabled = true;
    }
}
