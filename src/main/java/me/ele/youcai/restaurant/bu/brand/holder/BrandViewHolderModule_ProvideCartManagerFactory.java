/*
 * Wraps a BrandViewHolderModule as a Dagger Factory, so injectors can ask it for a CartManager.
 * Each get() calls provideShoppingCart again, with no caching here.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

/**
 * Supplies CartManager by delegating to BrandViewHolderModule.
 */
public final class BrandViewHolderModule_ProvideCartManagerFactory implements Factory<CartManager> {
  public final BrandViewHolderModule module;

  public BrandViewHolderModule_ProvideCartManagerFactory(BrandViewHolderModule module) {
    // Asserts only run with assertions enabled; otherwise a null module fails later in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public CartManager get() {
    CartManager cartManager = module.provideShoppingCart();
    // A null from the module is turned into an immediate error here, so it cannot reach an
    // injected field.
    if (cartManager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cartManager;
  }

  /**
   * Static entry point wherever a Factory is needed; it gives the same result as the constructor.
   */
  public static Factory<CartManager> create(BrandViewHolderModule module) {
    return new BrandViewHolderModule_ProvideCartManagerFactory(module);
  }
}
