/*
 * Dagger factory that creates LoginManager instances. get calls newInstance, which runs the
 * no-argument constructor and then passes the object to the stored MembersInjector. The injected
 * fields are therefore set only after the constructor, and its init call, have finished. The
 * factory keeps no instance, so each get returns a new LoginManager. create is the static way to
 * build the factory from an injector.
 */
package me.ele.youcai.restaurant.bu.user.login;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginManagerFactory implements Factory<LoginManager> {
    /**
     * Constant true, so the constructor's AssertionError branch is never taken and a null injector
     * is stored as given.
     */
    private static final boolean assertionsDisabled = true;

    public final MembersInjector<LoginManager> membersInjector;

    public LoginManagerFactory(MembersInjector<LoginManager> membersInjector) {
        InstantFixClassMap.get(1309, 8406);
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    @Override
    public LoginManager get() {
        IncrementalChange change = InstantFixClassMap.get(1309, 8409);
        if (change != null) {
            return (LoginManager) change._access$dispatch(8409, this);
        }

        return newInstance();
    }

    public LoginManager newInstance() {
        IncrementalChange change = InstantFixClassMap.get(1309, 8407);
        if (change != null) {
            return (LoginManager) change._access$dispatch(8407, this);
        }

        LoginManager instance = new LoginManager();
        // Injection must come after construction, so nothing the constructor runs sees userManager
        // set.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<LoginManager> create(MembersInjector<LoginManager> membersInjector) {
        IncrementalChange change = InstantFixClassMap.get(1309, 8408);
        if (change != null) {
            return (Factory) change._access$dispatch(8408, membersInjector);
        }

        return new LoginManagerFactory(membersInjector);
    }
}
