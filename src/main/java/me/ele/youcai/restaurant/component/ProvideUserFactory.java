/*
 * Asks ActivityModule.provideUser for a UserSession on every get(), with no caching. A null result
 * becomes a NullPointerException because the binding is not marked nullable. The constructor
 * stores the module passed to create.
 */
package me.ele.youcai.restaurant.component;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class ProvideUserFactory implements Factory<UserSession> {
    public final ActivityModule module;

    @Override
    public UserSession get() {
        return createUser();
    }

    public ProvideUserFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public UserSession createUser() {
        UserSession user = module.provideUser();
        if (user == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return user;
    }

    public static Factory<UserSession> create(ActivityModule module) {
        return new ProvideUserFactory(module);
    }
}
