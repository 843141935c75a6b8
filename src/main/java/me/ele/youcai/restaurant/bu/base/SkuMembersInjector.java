/*
 * Dagger members injector for AbstractSkuHolder. It runs the base-class injector for
 * BaseViewHolder<Spu> first, then assigns cartManager from its provider. Both dependencies are
 * passed in through create or the constructor.
 */
package me.ele.youcai.restaurant.bu.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.model.Spu;

public final class SkuMembersInjector implements MembersInjector<AbstractSkuHolder> {
  public final MembersInjector<BaseViewHolder<Spu>> superInjector;
  public final Provider<CartManager> cartManagerProvider;

  public SkuMembersInjector(
      MembersInjector<BaseViewHolder<Spu>> superInjector,
      Provider<CartManager> cartManagerProvider) {
    // These asserts run only when assertions are enabled, so null arguments are not rejected
    // otherwise.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert cartManagerProvider != null;
    this.cartManagerProvider = cartManagerProvider;
  }

  @Override
  public void injectMembers(AbstractSkuHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass field, matching how class hierarchies are
    // initialised.
    superInjector.injectMembers(instance);
    // Calls the provider on every injection; whether holders share one CartManager depends on what
    // that provider returns.
    instance.cartManager = cartManagerProvider.get();
  }

  public static MembersInjector<AbstractSkuHolder> create(
      MembersInjector<BaseViewHolder<Spu>> superInjector,
      Provider<CartManager> cartManagerProvider) {
    return new SkuMembersInjector(superInjector, cartManagerProvider);
  }
}
