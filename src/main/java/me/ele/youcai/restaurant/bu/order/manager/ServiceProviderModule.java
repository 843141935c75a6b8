/*
 * Dagger module that supplies OrderManager: the activity's ProviderScope is captured at
 * construction, and each provideService call fetches the instance from its application scope.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class ServiceProviderModule {

    public final ProviderScope helper;

    public ServiceProviderModule(Activity activity) {
        this.helper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public OrderManager provideService() {
        return helper.toApplicationScope().getInstance(OrderManager.class);
    }

}
