/*
 * Provides OrderManager to the OrderGatherView component by asking the application-level
 * ProviderScope for an OrderManager instance. The scope is resolved once, in the constructor.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class OrderGatherViewModule {

  public final ProviderScope omniknight;

  public OrderGatherViewModule(Application app) {
    this.omniknight = ProviderScope.getApplicationScope(app);
  }

  @Provides
  public OrderManager provideOrderManager() {
    return omniknight.toApplicationScope().getInstance(OrderManager.class);
  }
}
