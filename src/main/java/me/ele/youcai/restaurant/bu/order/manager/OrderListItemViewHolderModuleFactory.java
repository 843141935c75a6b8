/*
 * Wraps OrderListItemViewHolderModule.provideOrderManager as a Factory, calling the module each
 * time get() is invoked.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.internal.Factory;

public final class OrderListItemViewHolderModuleFactory implements Factory<OrderManager> {
  public final OrderListItemViewHolderModule module;

  public OrderListItemViewHolderModuleFactory(OrderListItemViewHolderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderManager get() {
    return provideOrderManager();
  }

  public OrderManager provideOrderManager() {
    OrderManager result = module.provideOrderManager();
    // A null result fails fast here, so an item holder never ends up with a null presenter from
    // this path.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<OrderManager> create(OrderListItemViewHolderModule module) {
    return new OrderListItemViewHolderModuleFactory(module);
  }
}
