/*
 * Dagger Factory that gets an OrderManager from MyTicketsActivityModule.provideOrderManager() each
 * time get() is called, and it throws instead of returning null. create() wraps a module in a new
 * factory.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.order.manager.OrderManager;

public final class OrderManagerFactory implements Factory {
  private static final boolean $assertionsDisabled;
  public final MyTicketsActivityModule module;

  static {
    // Because this is true, the null check on module in the constructor never runs, so a null
    // module fails only later, inside provideOrderManager().
    $assertionsDisabled = true;
  }

  public OrderManagerFactory(MyTicketsActivityModule module) {
    InstantFixClassMap.get(2365, 13284);
    if (!$assertionsDisabled && module == null) throw new AssertionError();
    this.module = module;
  }

  @Override
  public Object get() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2365, 13287);
    return incrementalChange != null
           ? incrementalChange._access$dispatch(13287, this) : provideOrderManager();
  }

  public OrderManager provideOrderManager() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2365, 13285);
    if (incrementalChange != null) {
      return (OrderManager) incrementalChange._access$dispatch(13285, this);
    }
    OrderManager orderManager = module.provideOrderManager();
    // A null from the module becomes a NullPointerException, so no null OrderManager is handed to
    // an injection site.
    if (orderManager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return orderManager;
  }

  public static Factory<OrderManager> create(MyTicketsActivityModule module) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2365, 13286);
    return incrementalChange != null ? (Factory) incrementalChange
        ._access$dispatch(13286, module) : new OrderManagerFactory(module);
  }
}
