/*
 * Wraps MainModule.provideUserProfile as a Dagger Factory that supplies UserSession values. get
 * forwards to provide, which calls the module each time and turns a null result into
 * NullPointerException.
 */
package me.ele.youcai.restaurant.business.main;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class MainModuleUserProfileFactory implements Factory {
    /**
     * Always true, so a null module is accepted here and fails only when provide dereferences it.
     */
    private static final boolean assertionsOff;
    public final MainModule module;

    static {
        assertionsOff = true;
    }

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1954, 11310);
        return incrementalChange != null ? incrementalChange._access$dispatch(11310, this) : provide();
    }

    public MainModuleUserProfileFactory(MainModule module) {
        InstantFixClassMap.get(1954, 11307);
        if (assertionsOff || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    public UserSession provide() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1954, 11308);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(11308, this);
        }
        // provideUserProfile is called on every request, and the factory stores only the module,
        // not any result.
        UserSession userProfile = this.module.provideUserProfile();
        if (userProfile != null) {
            return userProfile;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call returns a new factory bound to the given module.
     */
    public static Factory<UserSession> create(MainModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1954, 11309);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(11309, module) : new MainModuleUserProfileFactory(module);
    }
}
