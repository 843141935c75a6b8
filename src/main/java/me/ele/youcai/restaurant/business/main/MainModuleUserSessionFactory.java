/*
 * Wraps MainModule.provideUserSession as a Dagger Factory that supplies UserRestaurantManager
 * values. get forwards to provide, which calls the module on every request and never returns null.
 */
package me.ele.youcai.restaurant.business.main;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;

public final class MainModuleUserSessionFactory implements Factory {
    /**
     * Always true, so a null module passes the constructor and fails only at the first provide
     * call.
     */
    private static final boolean assertionsOff;
    public final MainModule module;

    static {
        assertionsOff = true;
    }

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1974, 11382);
        return incrementalChange != null ? incrementalChange._access$dispatch(11382, this) : provide();
    }

    public MainModuleUserSessionFactory(MainModule module) {
        InstantFixClassMap.get(1974, 11379);
        if (assertionsOff || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    public UserRestaurantManager provide() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1974, 11380);
        if (incrementalChange != null) {
            return (UserRestaurantManager) incrementalChange._access$dispatch(11380, this);
        }
        // Nothing is kept between requests, so each injection triggers a fresh provideUserSession
        // call.
        UserRestaurantManager userSession = this.module.provideUserSession();
        if (userSession != null) {
            return userSession;
        }
        // The message matches the one in the other module factories, so the failing provider is
        // identified only by the stack trace.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call returns a new factory bound to the given module.
     */
    public static Factory<UserRestaurantManager> create(MainModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1974, 11381);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(11381, module) : new MainModuleUserSessionFactory(module);
    }
}
