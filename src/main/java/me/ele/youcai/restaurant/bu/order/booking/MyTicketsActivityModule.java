/*
 * Supplies OrderManager to the tickets component by looking it up through the activity's
 * ProviderScope.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.order.manager.OrderManager;

@Module
public class MyTicketsActivityModule {

    public final ProviderScope serviceLocator;

    public MyTicketsActivityModule(Activity activity) {
        serviceLocator = ProviderScope.getActivityScope(activity);
    }
  @Provides
    public OrderManager provideOrderManager() {
    // The lookup runs on every provide call, reaching the application scope from the activity
    // scope kept since construction.
    return serviceLocator.toApplicationScope().getInstance(OrderManager.class);
    }
}
