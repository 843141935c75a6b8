/*
 * Supplies the SecureService used by upload tasks, looking it up in the application-wide
 * ProviderScope for the given Application.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.http.SecureService;

@Module
public class ImageUploadModule {
    public final ProviderScope client;

    public ImageUploadModule(Application context) {
        client = ProviderScope.getApplicationScope(context);
    }

    @Provides
    public SecureService provideService() {
        // Each call repeats the lookup in the application scope.
        return client.toApplicationScope().getInstance(SecureService.class);
    }
}
