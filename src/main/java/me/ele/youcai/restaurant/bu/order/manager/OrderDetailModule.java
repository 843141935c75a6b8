/*
 * Dagger module that supplies OrderManager to order-detail injection by looking it up in the
 * application scope reached from the activity's scope.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class OrderDetailModule {
    public final ProviderScope component;

    public OrderDetailModule(Activity activity) {
        component = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public OrderManager provideActivityComponent() {
        return component.toApplicationScope().getInstance(OrderManager.class);
    }
}
