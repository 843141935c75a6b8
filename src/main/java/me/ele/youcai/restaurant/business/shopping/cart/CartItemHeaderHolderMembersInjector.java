/*
 * Dagger MembersInjector for CartItemHeaderHolder, built through create from a superclass injector
 * and a CartManager2 provider. The provider is queried again on every injectMembers call, so
 * whether holders share one manager depends on what the provider returns.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BaseViewHolder;

/**
 * Fills the BaseViewHolder members first, then sets cartManager to a CartManager2.
 */
public final class CartItemHeaderHolderMembersInjector
    implements MembersInjector<CartItemHeaderHolder> {
  private static final boolean $assertionsOff;
  /**
   * Fills the fields declared on BaseViewHolder<CartItem>. It runs before the holder's own
   * cartManager field is set.
   */
  public final MembersInjector<BaseViewHolder<CartItem>> baseInjector;
  public final Provider<CartManager2> presenterProvider;

  public CartItemHeaderHolderMembersInjector(
      MembersInjector<BaseViewHolder<CartItem>> baseInjector,
      Provider<CartManager2> presenterProvider) {
    if (!$assertionsOff && baseInjector == null) {
      throw new AssertionError();
    }
    this.baseInjector = baseInjector;
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CartItemHeaderHolder instance) {
    // A null holder fails at once with a message and never reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.cartManager = presenterProvider.get();
  }

  public static MembersInjector<CartItemHeaderHolder> create(
      MembersInjector<BaseViewHolder<CartItem>> baseInjector,
      Provider<CartManager2> presenterProvider) {
    return new CartItemHeaderHolderMembersInjector(baseInjector, presenterProvider);
  }

  static {
    $assertionsOff = true;
  }
}
