/*
 * Application-level Dagger module that takes the application's provider scope and asks it, via
 * application scope, for a UserSession through getInstance.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class UserModule {

    public final ProviderScope helper;

    public UserModule(Application application) {
        helper = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public UserSession provideService() {
        return helper.toApplicationScope().getInstance(UserSession.class);
    }
}
