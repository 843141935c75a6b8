/*
 * Dagger factory that hands out one enum instance, which builds a fresh OrderBiz on every get
 * call.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.internal.Factory;

public enum OrderBiz_Factory implements Factory<OrderBiz> {
  INSTANCE;

  @Override
  public OrderBiz get() {
    return newOrderBiz();
  }

  public OrderBiz newOrderBiz() {
    return new OrderBiz();
  }

  public static Factory<OrderBiz> create() {
    return INSTANCE;
  }
}
