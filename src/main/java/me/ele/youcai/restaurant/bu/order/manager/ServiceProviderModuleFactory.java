/*
 * Dagger Factory that calls ServiceProviderModule.provideService on every get() and wraps a module
 * through the static create().
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.internal.Factory;

public final class ServiceProviderModuleFactory implements Factory<OrderManager> {
  private static final boolean $assertionsDisabled = true;

  public final ServiceProviderModule module;

  public ServiceProviderModuleFactory(ServiceProviderModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }

    this.module = module;
  }

  @Override
  public OrderManager get() {
    OrderManager provided = module.provideService();
    // The provide method is not nullable, so a null OrderManager throws here instead of reaching
    // the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OrderManager> create(ServiceProviderModule module) {
    return new ServiceProviderModuleFactory(module);
  }
}
