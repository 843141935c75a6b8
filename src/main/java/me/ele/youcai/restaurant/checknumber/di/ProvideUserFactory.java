/*
 * Adapts LogoutModule.provideUserSession to a Dagger Factory. create wraps a module, and each get
 * calls provideUser, which asks the module for a UserSession and throws NullPointerException if it
 * returns null. No value is cached, so every get reaches the module.
 */
package me.ele.youcai.restaurant.checknumber.di;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class ProvideUserFactory implements Factory {
    private static final boolean assertionsOff;
    /**
     * Not checked for null, because assertionsOff disables the check; a null module only fails
     * when provideUser runs.
     */
    public final LogoutModule module;

    // Always true, so the AssertionError checks never fire.
    static {
        assertionsOff = true;
    }

    public ProvideUserFactory(LogoutModule module) {
        InstantFixClassMap.get(71, 275);
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public UserSession provideUser() {
        IncrementalChange $change = InstantFixClassMap.get(71, 276);
        if ($change != null) {
            return (UserSession) $change._access$dispatch(276, this);
        }
        UserSession user = this.module.provideUserSession();
        if (user != null) {
            return user;
        }
        // A null session is raised as an error instead of being returned, so injection through
        // this factory never assigns a null userSession.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        IncrementalChange $change = InstantFixClassMap.get(71, 278);
        return $change != null ? $change._access$dispatch(278, this) : provideUser();
    }

    /**
     * Static entry point used by DaggerCheckNumberDialogComponent.initialize; it returns this raw
     * Factory typed as Factory<UserSession>.
     */
    public static Factory<UserSession> create(LogoutModule module) {
        IncrementalChange $change = InstantFixClassMap.get(71, 277);
        return $change != null ? (Factory) $change._access$dispatch(277, module) : new ProvideUserFactory(module);
    }
}
