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
        // The cast throws ClassCastException if the helper returns anything other than an
        // Application.
        return (Application) this.omniknightHelper.toApplicationScope().getApplication();
    }
}
