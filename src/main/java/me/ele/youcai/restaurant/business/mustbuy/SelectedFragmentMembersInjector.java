/*
 * Fills a SelectedFragment's fields: the BasePageFragment injector runs first, then three
 * providers supply the loader, cart manager and supplier loader. Providers are queried on every
 * injectMembers call, so whether a repeat injection gets the same objects depends on the
 * providers, not on this class.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;

public final class SelectedFragmentMembersInjector implements MembersInjector<SelectedFragment> {
  public final MembersInjector<BasePageFragment> baseInjector;
  public final Provider<MustBuyLoader> presenterProvider;
  public final Provider<CartManager> cartProvider;
  public final Provider<SupplierDetailLoader> vegetableProvider;

  public SelectedFragmentMembersInjector(MembersInjector<BasePageFragment> baseInjector,
      Provider<MustBuyLoader> presenterProvider,
      Provider<CartManager> cartProvider,
      Provider<SupplierDetailLoader> vegetableProvider) {    
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert vegetableProvider != null;
    this.vegetableProvider = vegetableProvider;
  }

  @Override
  public void injectMembers(SelectedFragment instance) {  
    // Injection into a null fragment is refused before any provider is touched, so no provider
    // work is wasted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass fields; a change to this order would change
    // which values BasePageFragment's injector sees.
    baseInjector.injectMembers(instance);
    // Field names differ from the provider names: selectedService takes the MustBuyLoader,
    // cartCounter the CartManager and vegetableManager the SupplierDetailLoader.
    instance.selectedService = presenterProvider.get();
    instance.cartCounter = cartProvider.get();
    instance.vegetableManager = vegetableProvider.get();
  }

  /**
   * Static entry point taking the same four arguments as the constructor, whose assertions check
   * each one for null only when assertions are enabled.
   */
  public static MembersInjector<SelectedFragment> create(MembersInjector<BasePageFragment> baseInjector,
      Provider<MustBuyLoader> presenterProvider,
      Provider<CartManager> cartProvider,
      Provider<SupplierDetailLoader> vegetableProvider) {    
    return new SelectedFragmentMembersInjector(baseInjector, presenterProvider, cartProvider, vegetableProvider);
  }
}
