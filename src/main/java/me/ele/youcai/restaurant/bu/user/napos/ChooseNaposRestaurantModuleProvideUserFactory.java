/*
 * Wraps ChooseNaposRestaurantModule.provideUser as a Dagger Factory. Every get call delegates to
 * the module and returns the module's session.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.internal.Factory;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class ChooseNaposRestaurantModuleProvideUserFactory implements Factory<UserSession> {
    public final ChooseNaposRestaurantModule module;

    public ChooseNaposRestaurantModuleProvideUserFactory(ChooseNaposRestaurantModule module) {
        assert module != null;
        this.module = module;
    }

    public UserSession get() {
        UserSession user = this.module.provideUser();
        // Because provideUser is not declared @Nullable, a null result raises NullPointerException
        // here, so a missing session never reaches an injected field.
        if (user == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return user;
    }

    public static Factory<UserSession> create(ChooseNaposRestaurantModule module) {
        return new ChooseNaposRestaurantModuleProvideUserFactory(module);
    }
}
