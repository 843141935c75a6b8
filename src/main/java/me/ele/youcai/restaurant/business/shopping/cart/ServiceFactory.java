/*
 * Turns RepurchaseModule.provideService into a Dagger Factory for CartManager2. Each get calls the
 * module anew and throws NullPointerException rather than returning null.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<CartManager2> {
  public final RepurchaseModule module;

  public ServiceFactory(RepurchaseModule module) {
    // This check only runs with assertions enabled; otherwise a null module fails at the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public CartManager2 get() {
    CartManager2 service = module.provideService();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<CartManager2> create(RepurchaseModule module) {
    return new ServiceFactory(module);
  }
}
