/*
 * Dagger module that looks up UserSession in the application-wide ProviderScope instead of
 * constructing one.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class UserModule {

    public final ProviderScope registry;

    public UserModule(Application instance) {
        registry = ProviderScope.getApplicationScope(instance);
    }

    @Provides
    public UserSession provideUserManager() {
        // The lookup runs on each provision, through the application scope captured at
        // construction.
        return registry.toApplicationScope().getInstance(UserSession.class);
    }
}
