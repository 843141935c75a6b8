/*
 * Dagger module that supplies LogoutDialog's UserSession by looking it up in the application-wide
 * ProviderScope obtained from the Application passed in.
 */
package me.ele.youcai.restaurant.checknumber.di;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class LogoutModule {
    public final ProviderScope omniKnight ;

    /**
     * The scope is resolved once here and reused by every provideUserSession call.
     */
    public LogoutModule(Application app) {
        InstantFixClassMap.get(73, 285);
        this.omniKnight = ProviderScope.getApplicationScope(app);
    }

    @Provides
    public UserSession provideUserSession() {
        IncrementalChange change = InstantFixClassMap.get(73, 286);
        if (change != null) {
            // When a replacement is installed, the object it returns is used as the session.
            return (UserSession) change._access$dispatch(286, this);
        }
        return this.omniKnight.toApplicationScope().getInstance(UserSession.class);
    }

}
