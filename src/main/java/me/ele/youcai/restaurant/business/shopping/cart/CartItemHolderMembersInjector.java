/*
 * Sets CartManager.cartService to a CartManager2 taken from the provider, which is queried again
 * on every injection.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartItemHolderMembersInjector implements MembersInjector<CartManager> {
  private static final boolean $assertionsOff;
  public final Provider<CartManager2> presenterProvider;

  public CartItemHolderMembersInjector(Provider<CartManager2> presenterProvider) {
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CartManager instance) {
    // A null manager fails with a message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay accessible from this package.
    instance.cartService = presenterProvider.get();
  }

  public static MembersInjector<CartManager> create(Provider<CartManager2> presenterProvider) {
    return new CartItemHolderMembersInjector(presenterProvider);
  }

  static {
    $assertionsOff = true;
  }
}
