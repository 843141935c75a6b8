/*
 * Adapts SelectedFragmentModule.provideCartManager to a Dagger Factory, so every get() call asks
 * the module again for the CartManager and keeps no instance of its own.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CartProvideFactory implements Factory<CartManager> {
  public final SelectedFragmentModule module;

  public CartProvideFactory(SelectedFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CartManager get() {  
    CartManager provided = module.provideCartManager();
    // A null from the module fails here with a NullPointerException, so it never reaches the field
    // that receives the cart.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CartManager> create(SelectedFragmentModule module) {    
    return new CartProvideFactory(module);
  }
}
