/*
 * Dagger factory that wraps CartItemHolderModule so the graph can get the CartManager2 that fills
 * CartManager.cartService.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.internal.Factory;

public final class CartItemHolderModuleProvideFactory implements Factory {
  private static final boolean $assertionsOff;
  public final CartItemHolderModule module;

  static {
    $assertionsOff = true;
  }

  public CartItemHolderModuleProvideFactory(CartItemHolderModule module) {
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

  public static Factory<CartManager2> create(CartItemHolderModule module) {
    return new CartItemHolderModuleProvideFactory(module);
  }

  @Override public Object get() {
    return providePresenter();
  }
}
