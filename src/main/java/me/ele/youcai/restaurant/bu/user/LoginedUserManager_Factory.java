/*
 * Single-instance Dagger factory for UserSession: get builds a new UserSession on every call, and
 * create returns the one INSTANCE constant. Both forward to an IncrementalChange instead when the
 * lookup returns one.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public enum LoginedUserManager_Factory implements Factory<UserSession> {
    INSTANCE;

    private LoginedUserManager_Factory() {
        InstantFixClassMap.get(998, 7192);
    }

    @Override
    public UserSession get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(998, 7193);
        return incrementalChange != null ? (UserSession) incrementalChange._access$dispatch(7193, this) : new UserSession();
    }

    public static Factory<UserSession> create() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(998, 7194);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(7194, new Object[0]) : INSTANCE;
    }
}
