/*
 * Fills a BrandDetailFragment's brandService and cartService fields from two providers. Before
 * that, it runs a base injector over the fragment's TrackedFragment part. create and the
 * constructor both take all three collaborators.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.brand.BrandRepository;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class BrandDetailFragmentMembersInjector implements MembersInjector<BrandDetailFragment> {
  public final MembersInjector<TrackedFragment> baseInjector;

  public final Provider<BrandRepository> brandProvider;

  public final Provider<CartManager> cartProvider;

  public BrandDetailFragmentMembersInjector(
      MembersInjector<TrackedFragment> baseInjector,
      Provider<BrandRepository> brandProvider,
      Provider<CartManager> cartProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert brandProvider != null;
    this.brandProvider = brandProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
  }

  @Override
  public void injectMembers(BrandDetailFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so superclass fields are set before this class's own. Both
    // providers are asked again on every call; nothing is cached here.
    baseInjector.injectMembers(instance);
    instance.brandService = brandProvider.get();
    instance.cartService = cartProvider.get();
  }

  public static MembersInjector<BrandDetailFragment> create(
      MembersInjector<TrackedFragment> baseInjector,
      Provider<BrandRepository> brandProvider,
      Provider<CartManager> cartProvider) {
    return new BrandDetailFragmentMembersInjector(baseInjector, brandProvider, cartProvider);
  }
}
