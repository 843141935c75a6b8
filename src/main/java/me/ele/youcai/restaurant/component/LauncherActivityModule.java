/*
 * Supplies the launcher's dependencies from the activity's ProviderScope, which is resolved once
 * when the module is constructed.
 */
package me.ele.youcai.restaurant.component;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

/**
 * 启动页面 Component Module
 */
@Module
public class LauncherActivityModule {

    public final ProviderScope activityScope;

    public LauncherActivityModule(Activity activity) {
        this.activityScope = ProviderScope.getActivityScope(activity);
    }

    /**
     * The session is looked up through the application scope, while the AdCache below is created
     * through the activity scope instead.
     */
    @Provides
    public UserSession provideUser() {
        return activityScope.toApplicationScope().getInstance(UserSession.class);
    }

    @Provides
    public AdCache provideSplashAdManager() {
        return activityScope.toActivityScope().createInstance(AdCache.class);
    }
}
