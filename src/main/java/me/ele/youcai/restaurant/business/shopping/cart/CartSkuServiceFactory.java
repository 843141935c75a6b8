/*
 * Factory that supplies CartManager2 from CartSkuModule: get delegates to provide, which calls
 * module.provideCartApi on every request and rejects null.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.internal.Factory;

public final class CartSkuServiceFactory implements Factory {
  public final CartSkuModule module;

  @Override
  public Object get() {
    return provide();
  }

  public CartSkuServiceFactory(CartSkuModule module) {
    // A Java assert: with assertions disabled a null module is stored and fails with
    // NullPointerException at the first provide.
    assert module != null;
    this.module = module;
  }

  public CartManager2 provide() {
    CartManager2 repository = module.provideCartApi();
    // Null from the module is rejected here, so injection fails at once instead of leaving the
    // holder without a repository.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<CartManager2> create(CartSkuModule module) {
    return new CartSkuServiceFactory(module);
  }
}
