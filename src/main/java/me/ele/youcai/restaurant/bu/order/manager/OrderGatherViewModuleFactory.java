/*
 * Exposes OrderGatherViewModule.provideOrderManager as a Factory, calling it anew on every get().
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.internal.Factory;

public final class OrderGatherViewModuleFactory implements Factory<OrderManager> {
  public final OrderGatherViewModule module;

  public OrderGatherViewModuleFactory(OrderGatherViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderManager get() {
    return provideOrderManager();
  }

  public OrderManager provideOrderManager() {
    OrderManager result = module.provideOrderManager();
    // Converts a null from the scope lookup into an immediate NullPointerException instead of
    // letting null reach the view's presenter.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<OrderManager> create(OrderGatherViewModule module) {
    return new OrderGatherViewModuleFactory(module);
  }
}
