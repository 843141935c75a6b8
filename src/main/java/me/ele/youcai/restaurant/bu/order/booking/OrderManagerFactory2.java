/*
 * Dagger factory that exposes ActivityModule.provideOrderManager as a Factory<OrderManager>. The
 * get method goes through provideOrderManager, which calls the module on each request and throws
 * NullPointerException if it returns null. The constructor and create only store the module. Each
 * method first looks up an IncrementalChange in InstantFixClassMap and forwards the call when one
 * exists.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.order.manager.OrderManager;

public final class OrderManagerFactory2 implements Factory<OrderManager> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  @Override
  public OrderManager get() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2322, 13092);
    if (incrementalChange != null) {
      return (OrderManager) incrementalChange._access$dispatch(
              13092, this);
    }
    return provideOrderManager();
  }

  /**
   * No OrderManager is kept here; every get call goes to this module, so any reuse of instances is
   * up to the module.
   */
  public final ActivityModule module;

  public OrderManagerFactory2(ActivityModule module) {
    InstantFixClassMap.get(2322, 13089);
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public OrderManager provideOrderManager() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2322, 13090);
    if (incrementalChange != null) {
      return (OrderManager) incrementalChange._access$dispatch(
              13090, this);
    }
    OrderManager orderManager = module.provideOrderManager();
    // The module method is not marked nullable, so a null OrderManager fails here instead of being
    // injected into an activity.
    if (orderManager == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable @Provides method");
    }
    return orderManager;
  }

  public static Factory<OrderManager> create(ActivityModule module) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2322, 13091);
    if (incrementalChange != null) {
      return (Factory<OrderManager>) incrementalChange._access$dispatch(
              13091, module);
    }
    return new OrderManagerFactory2(module);
  }
}
