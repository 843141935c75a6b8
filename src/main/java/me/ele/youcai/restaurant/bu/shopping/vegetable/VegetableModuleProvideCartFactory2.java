/*
 * Adapts VegetableModule2.provideCart to a Dagger Factory. Each get calls the module again and
 * keeps nothing, so which instance comes back depends on the module's scope. A null result is
 * turned into a NullPointerException rather than being injected.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class VegetableModuleProvideCartFactory2 implements Factory<CartManager> {
  public final VegetableModule2 module;
  
  // Always true, so the assertion checks below never throw.
  static {
    $assertionsDisabled = true;
  }
  
  public VegetableModuleProvideCartFactory2(VegetableModule2 vegetablemodule) {
    if(!$assertionsDisabled && vegetablemodule == null)
      throw new AssertionError();
    else {
      module = vegetablemodule;
      return;
    }
  }
  
  @Override
  public CartManager get() {
    CartManager cartmanager = module.provideCart();
    if(cartmanager == null)
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    else
      return cartmanager;
  }
  
  /**
   * This is the static entry point that DaggerCartStateBarViewComponent.initialize uses to make
   * the cart provider.
   */
  public static Factory<CartManager> create(VegetableModule2 vegetablemodule) {
    return new VegetableModuleProvideCartFactory2(vegetablemodule);
  }
  
  private static final boolean $assertionsDisabled;
}
