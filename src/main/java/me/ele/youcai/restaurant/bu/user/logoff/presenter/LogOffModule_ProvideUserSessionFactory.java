/*
 * Adapts LogOffModule.provideUserSession() to the Factory interface used by DaggerLogOffComponent.
 * create() wraps a module, and get() forwards to provideUserSession(), which calls the module and
 * refuses a null session. No value is cached, so every get() reaches the module.
 */
package me.ele.youcai.restaurant.bu.user.logoff.presenter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LogOffModule_ProvideUserSessionFactory implements Factory<UserSession> {
    /**
     * Fixed at true, so the constructor's null check never throws and a null module only shows up
     * when get() calls through it.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final LogOffModule module;

    public LogOffModule_ProvideUserSessionFactory(LogOffModule logOffModule) {
        InstantFixClassMap.get(1142, 7734);
        if (!assertionsOff && logOffModule == null) {
            throw new AssertionError();
        }
        this.module = logOffModule;
    }

    @Override
    public UserSession get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1142, 7737);
        if (incrementalChange != null)
            return (UserSession) incrementalChange._access$dispatch(7737, this);
        return provideUserSession();
    }

    public UserSession provideUserSession() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1142, 7735);
        if (incrementalChange != null)
            return (UserSession) incrementalChange._access$dispatch(7735, this);
        UserSession provideUserSession = module.provideUserSession();
        // Throwing here stops a null from reaching LogOffPresenter.userSession through the members
        // injector.
        if (provideUserSession == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return provideUserSession;
        }
    }

    public static Factory<UserSession> create(LogOffModule logOffModule) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1142, 7736);
        if (incrementalChange != null)
            return (Factory) incrementalChange._access$dispatch(7736, logOffModule);
        return new LogOffModule_ProvideUserSessionFactory(logOffModule);
    }
}
