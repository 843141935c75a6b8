/*
 * Dagger factory that wraps CartItemHeaderHolderModule so the graph can get a CartManager2 through
 * get. It rejects a null result.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.internal.Factory;

public final class CartItemHeaderHolderModuleProvideFactory implements Factory {
  private static final boolean $assertionsOff;
  public final CartItemHeaderHolderModule module;

  static {
    $assertionsOff = true;
  }

  public CartItemHeaderHolderModuleProvideFactory(CartItemHeaderHolderModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public CartManager2 providePresenter() {
    CartManager2 repository = module.providePresenter();
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<CartManager2> create(CartItemHeaderHolderModule module) {
    return new CartItemHeaderHolderModuleProvideFactory(module);
  }

  @Override public Object get() {
    return providePresenter();
  }
}
