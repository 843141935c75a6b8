/*
 * Dagger module that takes UserSession from the application's ProviderScope instead of
 * constructing one itself.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class NaposModule {

    public final ProviderScope omniknight;

    public NaposModule(Application application) {
        // The scope is looked up once per module, from the application passed in.
        this.omniknight = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public UserSession provideUser() {
        return omniknight.toApplicationScope().getInstance(UserSession.class);
    }
}
