/*
 * Dagger members injector for BrandSkuItemViewHolder. It first runs the injector for the
 * BaseViewHolder supertype, then assigns shoppingCart from the provider. Provider.get is called on
 * every injection, so each holder receives whatever the provider returns at that moment.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.model.brand.BrandSkuViewModel;

public final class BrandSkuItemViewHolder_MembersInjector
    implements MembersInjector<BrandSkuItemViewHolder> {
  public final MembersInjector<BaseViewHolder<BrandSkuViewModel>> superInjector;
  public final Provider<CartManager> shoppingCartProvider;

  public BrandSkuItemViewHolder_MembersInjector(
      MembersInjector<BaseViewHolder<BrandSkuViewModel>> superInjector,
      Provider<CartManager> shoppingCartProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert shoppingCartProvider != null;
    this.shoppingCartProvider = shoppingCartProvider;
  }

  @Override
  public void injectMembers(BrandSkuItemViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own field.
    superInjector.injectMembers(instance);
    instance.shoppingCart = shoppingCartProvider.get();
  }

  public static MembersInjector<BrandSkuItemViewHolder> create(
      MembersInjector<BaseViewHolder<BrandSkuViewModel>> superInjector,
      Provider<CartManager> shoppingCartProvider) {
    return new BrandSkuItemViewHolder_MembersInjector(superInjector, shoppingCartProvider);
  }
}
