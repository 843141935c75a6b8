/*
 * Dagger module that looks up the activity's ProviderScope once, when it is constructed. It
 * supplies UserSession by getting the instance from the application scope reached from that
 * activity scope.
 */
package me.ele.youcai.restaurant.component;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class ActivityModule {
    public final ProviderScope container;

    public ActivityModule(Activity activity) {
        container = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUser() {
        return container.toApplicationScope().getInstance(UserSession.class);
    }
}
