/*
 * Dagger module that wraps the given Application in an application-level ProviderScope when
 * constructed, and hands the Application back out of that scope whenever the graph asks for it.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class AppModule {
    public final ProviderScope omniknightHelper;

    public AppModule(Application application) {
        this.omniknightHelper = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public Application provideApplication() {
        return this.omniknightHelper.toApplicationScope().getApplication();
    }
}
