/*
 * Provides OrderManager to the OrderListItemViewHolder component by looking it up in the
 * application-level ProviderScope, which is obtained once from the Application passed to the
 * constructor.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class OrderListItemViewHolderModule {

  public final ProviderScope omniknight;

  public OrderListItemViewHolderModule(Application app) {
    this.omniknight = ProviderScope.getApplicationScope(app);
  }

  @Provides
  public OrderManager provideOrderManager() {
    return omniknight.toApplicationScope().getInstance(OrderManager.class);
  }
}
