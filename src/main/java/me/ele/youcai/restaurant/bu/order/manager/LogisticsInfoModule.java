/*
 * Supplies UserSession to logistics screens, reading it from the application scope reached through
 * the given activity's scope.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class LogisticsInfoModule {

    public final ProviderScope omniknight;

    public LogisticsInfoModule(Activity activity) {
        omniknight = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUserService() {
        // The session is looked up at application level, not per activity.
        return omniknight.toApplicationScope().getInstance(UserSession.class);
    }
}
