/*
 * Hands out OrderManager values by calling OrderDetailModule.provideActivityComponent on every
 * get(), with a null check on what comes back.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.internal.Factory;

public final class OrderDetailModuleFactory implements Factory<OrderManager> {
  public final OrderDetailModule module;

  public OrderDetailModuleFactory(OrderDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderManager get() {
    return provideOrderManager();
  }

  public OrderManager provideOrderManager() {
    OrderManager result = module.provideActivityComponent();
    // A null from the module fails here at once, so a null presenter is never injected.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<OrderManager> create(OrderDetailModule module) {
    return new OrderDetailModuleFactory(module);
  }
}
