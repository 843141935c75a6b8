/*
 * Supplies a UserSession to BindNaposActivity's component. It finds the session in the application
 * scope, which it reaches from the activity's ProviderScope captured once at construction.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;
import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class BindNaposModule {

    public final ProviderScope serviceLocator;

    public BindNaposModule(Activity activity) {
        serviceLocator = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUser() {
        // The lookup runs again on each call, and this module caches nothing.
        return serviceLocator.toApplicationScope().getInstance(UserSession.class);
    }
}
