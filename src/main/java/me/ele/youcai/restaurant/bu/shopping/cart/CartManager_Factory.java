/*
 * Dagger factory backed by a single enum instance. Each get call builds a new CartManager and
 * never reuses an earlier one.
 */
package me.ele.youcai.restaurant.bu.shopping.cart;

import dagger.internal.Factory;

public enum CartManager_Factory implements Factory<CartManager> {
  INSTANCE;

  @Override
  public CartManager get() {
    return newCartManager();
  }

  public CartManager newCartManager() {
    return new CartManager();
  }

  public static Factory<CartManager> create() {
    return INSTANCE;
  }
}
