/*
 * Dagger factory that yields a UserSession by calling the given ModifyLocationModule's
 * provideUserSession on every get, with no caching in this class. create wraps a module, get
 * delegates to createUserSession, and createUserSession rejects a null result with a
 * NullPointerException. Each method hands control to an IncrementalChange when InstantFixClassMap
 * supplies one.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public final class ModifyLocationUserSessionFactory implements Factory {

    /**
     * Always true, so the constructor's null check on module never throws.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    public final ModifyLocationModule module;

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(999, 7200);
        return incrementalChange != null ?
                incrementalChange._access$dispatch(7200, this) : createUserSession();
    }

    public ModifyLocationUserSessionFactory(ModifyLocationModule module) {
        InstantFixClassMap.get(999, 7197);
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public UserSession createUserSession() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(999, 7198);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(7198, this);
        } else {
            UserSession userSession = module.provideUserSession();
            // A null session fails here, at lookup time, instead of later when the injected field
            // is first used.
            if (userSession == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return userSession;
        }
    }

    public static Factory<UserSession> create(ModifyLocationModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(999, 7199);
        return incrementalChange != null ?
                (Factory) incrementalChange._access$dispatch(7199, module) : new ModifyLocationUserSessionFactory(module);
    }

}
