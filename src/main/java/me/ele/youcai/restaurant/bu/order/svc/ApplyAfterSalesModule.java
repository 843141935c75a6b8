/*
 * Supplies ApplyAfterSalesActivity's dependencies. It holds the activity's ProviderScope and
 * resolves the image loader through the application-level scope rather than the activity's.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.utils.UILImageLoader;

@Module
public class ApplyAfterSalesModule {

    public final ProviderScope helper;

    public ApplyAfterSalesModule(Activity activity) {
        this.helper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UILImageLoader provideImageLoader() {
        return helper.toApplicationScope().getInstance(UILImageLoader.class);
    }
}
