/*
 * Dagger factory for CartManager. Each get builds a new CartManager with its no-argument
 * constructor and runs the members injector on it before returning it, so callers only receive
 * managers that have been injected.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CartItemHolderFactory implements Factory {
  private static final boolean $assertionsOff;
  public final MembersInjector<CartManager> membersInjector;

  public CartItemHolderFactory(MembersInjector<CartManager> membersInjector) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  public CartManager createHolder() {
    CartManager holder = new CartManager();
    // Injection sets cartService. Without this step the field would stay at its default.
    membersInjector.injectMembers(holder);
    return holder;
  }

  public static Factory<CartManager> create(MembersInjector<CartManager> membersInjector) {
    return new CartItemHolderFactory(membersInjector);
  }

  @Override public Object get() {
    return createHolder();
  }

  static {
    $assertionsOff = true;
  }
}
