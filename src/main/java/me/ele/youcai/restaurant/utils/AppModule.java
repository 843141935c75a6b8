package me.ele.youcai.restaurant.utils;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.g;

@Module
public class AppModule {
    public final g omniknightHelper;

    public AppModule(Application application) {
        this.omniknightHelper = g.a(application);
    }

    @Provides
    public Application provideApplication() {
        // The cast throws ClassCastException if the helper returns anything other than an
        // Application.
        return (Application) this.omniknightHelper.b().g();
    }
}
