/*
 * Supplies UserSession to the component by looking it up in an application-wide scope. That scope
 * is obtained once from the Application at construction.
 */
package me.ele.youcai.restaurant.bu.user.logoff.presenter;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class LogOffModule {
    private final ProviderScope providerScope;

    public LogOffModule(Application application) {
        InstantFixClassMap.get(1141, 7732);
        this.providerScope = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public UserSession provideUserSession() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1141, 7733);
        if (incrementalChange != null)
            return (UserSession) incrementalChange._access$dispatch(7733, this);
        // Looks the instance up on every call, so each injection gets whatever the application
        // scope holds at that moment. The factory rejects a null result.
        return this.providerScope.toApplicationScope().getInstance(UserSession.class);
    }
}
