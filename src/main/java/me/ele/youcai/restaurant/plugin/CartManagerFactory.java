/*
 * Supplies a CartManager by calling the module's provideCartManager on every get(), so each
 * request asks the module again rather than reusing an earlier result.
 */
package me.ele.youcai.restaurant.plugin;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CartManagerFactory implements Factory<CartManager> {
  public final YCBusinessModule module;

  public CartManagerFactory(YCBusinessModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CartManager get() {
    return provide();
  }

  public CartManager provide() {
    CartManager provided = module.provideCartManager();
    // A null from the module is turned into a NullPointerException here, so callers never receive
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CartManager> create(YCBusinessModule module) {
    return new CartManagerFactory(module);
  }
}
