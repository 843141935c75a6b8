package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.internal.Factory;

public final class CartSkuModuleProvideFactory implements Factory {
  public final CartSkuModule module;

  @Override
  public Object get() {
    return provide();
  }

  public CartSkuModuleProvideFactory(CartSkuModule module) {
    assert module != null;
    this.module = module;
  }

  public CartRepository provide() {
    CartRepository repository = module.provideCartApi();
    // Null from the module is rejected here, so injection fails at once instead of leaving the
    // holder without a repository.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<CartRepository> create(CartSkuModule module) {
    return new CartSkuModuleProvideFactory(module);
  }
}
