package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BaseViewHolder;

public final class CartSkuMembersInjector implements MembersInjector {
  public final MembersInjector<BaseViewHolder<CartItem>> parentInjector;
  public final Provider<CartRepository> cartProvider;

  @Override
  public void injectMembers(Object instance) {
    // Anything other than a CartSkuViewHolder fails with ClassCastException.
    injectHolder((CartSkuViewHolder) instance);
  }

  public CartSkuMembersInjector(MembersInjector<BaseViewHolder<CartItem>> parentInjector,
      Provider<CartRepository> cartProvider) {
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
    // CartRepository.
    parentInjector.injectMembers(holder);
    holder.presenter = cartProvider.get();
  }

  public static MembersInjector<CartSkuViewHolder> create(
      MembersInjector<BaseViewHolder<CartItem>> parentInjector,
      Provider<CartRepository> cartProvider) {
    return new CartSkuMembersInjector(parentInjector, cartProvider);
  }
}
