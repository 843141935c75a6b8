/*
 * Dagger factory that returns a UserSession by calling the ModifyPasswordModule's
 * provideUserSession on each get, with no caching here. create wraps a module, get forwards to
 * createUserSession, and createUserSession throws NullPointerException when the module returns
 * null. Every method first defers to an IncrementalChange when InstantFixClassMap returns one.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public final class ModifyPasswordUserSessionFactory implements Factory {

    /**
     * Always true, so a null module passes the constructor check and is stored.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    public final ModifyPasswordModule module;

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1357, 8587);
        return incrementalChange != null ?
                incrementalChange._access$dispatch(8587, this) : createUserSession();
    }

    public ModifyPasswordUserSessionFactory(ModifyPasswordModule module) {
        InstantFixClassMap.get(1357, 8584);
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public UserSession createUserSession() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1357, 8585);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(8585, this);
        } else {
            UserSession userSession = module.provideUserSession();
            // Stops a null session here instead of letting it reach an injected field.
            if (userSession == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return userSession;
        }
    }

    public static Factory<UserSession> create(ModifyPasswordModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1357, 8586);
        return incrementalChange != null ?
                (Factory) incrementalChange._access$dispatch(8586, module) : new ModifyPasswordUserSessionFactory(module);
    }

}
