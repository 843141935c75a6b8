/*
 * Dagger module that supplies a UILImageLoader: the constructor resolves the activity's
 * ProviderScope once, and each provide call fetches the instance from that scope's application
 * scope.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.utils.UILImageLoader;

@Module
public class ImageLoaderModule {

    public final ProviderScope omniknightHelper;

    public ImageLoaderModule(Activity activity) {
        this.omniknightHelper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UILImageLoader provideImageLoader() {
        return omniknightHelper.toApplicationScope().getInstance(UILImageLoader.class);
    }

}
