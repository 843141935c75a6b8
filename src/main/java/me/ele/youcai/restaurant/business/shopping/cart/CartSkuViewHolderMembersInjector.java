/*
 * Member injector for CartSkuViewHolder. The untyped injectMembers casts and forwards to
 * injectHolder, which runs the BaseViewHolder injector and then sets presenter from a CartManager2
 * provider. create wraps the constructor.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BaseViewHolder;

public final class CartSkuViewHolderMembersInjector implements MembersInjector {
  public final MembersInjector<BaseViewHolder<CartItem>> parentInjector;
  public final Provider<CartManager2> cartProvider;

  @Override
  public void injectMembers(Object instance) {
    // Anything other than a CartSkuViewHolder fails with ClassCastException.
    injectHolder((CartSkuViewHolder) instance);
  }

  public CartSkuViewHolderMembersInjector(MembersInjector<BaseViewHolder<CartItem>> parentInjector,
      Provider<CartManager2> cartProvider) {
    // Java asserts, so null arguments are rejected only with assertions enabled; otherwise they
    // fail at the first injectHolder.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
  }

  public void injectHolder(CartSkuViewHolder holder) {
    // A null holder fails before either injector or provider is used.
    if (holder == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    // Inherited BaseViewHolder fields are filled first, then presenter receives the
    // CartManager2.
    parentInjector.injectMembers(holder);
    // get() is called once per holder, so whether holders share one CartManager2 depends on the
    // provider.
    holder.presenter = cartProvider.get();
  }

  public static MembersInjector<CartSkuViewHolder> create(
      MembersInjector<BaseViewHolder<CartItem>> parentInjector,
      Provider<CartManager2> cartProvider) {
    // Each call builds a new injector around the given arguments.
    return new CartSkuViewHolderMembersInjector(parentInjector, cartProvider);
  }
}
