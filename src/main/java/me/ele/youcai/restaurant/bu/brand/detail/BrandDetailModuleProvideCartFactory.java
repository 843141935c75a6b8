/*
 * Adapts BrandDetailModule.provideCart to a provider. Every get calls the module again and turns a
 * null result into a NullPointerException, so callers of get never receive null.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class BrandDetailModuleProvideCartFactory implements Factory<CartManager> {
  public final BrandDetailModule module;

  public BrandDetailModuleProvideCartFactory(BrandDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CartManager get() {
    CartManager cart = module.provideCart();
    if (cart == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cart;
  }

  /**
   * Static entry point used by BrandDetailComponent2 when it builds its cart provider.
   */
  public static Factory<CartManager> create(BrandDetailModule module) {
    return new BrandDetailModuleProvideCartFactory(module);
  }
}
