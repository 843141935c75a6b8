/*
 * Fills the injected fields of a SkuListActivity: first the TrackedActivity members through the
 * parent injector, then cartService, supplierService and skuService from their providers. create
 * and the constructor take the four collaborators. injectMembers is the untyped entry point; it
 * casts to SkuListActivity and hands off to injectSkuListActivity.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;

public final class SkuListActivityMembersInjector implements
    MembersInjector {
  public final MembersInjector<TrackedActivity> parentInjector;

  public final Provider<CartManager> cartProvider;

  public final Provider<SupplierFavouriteController> supplierProvider;

  public final Provider<SupplierDetailLoader> skuProvider;

  @Override
  public void injectMembers(Object instance) {
final IncrementalChange fixContext = InstantFixClassMap.get(1850, 10824);
if (fixContext != null) {
  fixContext._access$dispatch(10824, this, instance);
  return;
}
    // Any object that is not a SkuListActivity makes this cast throw ClassCastException.
    injectSkuListActivity((SkuListActivity) instance);
  }

  public SkuListActivityMembersInjector(
      MembersInjector<TrackedActivity> parentInjector,
      Provider<CartManager> cartProvider,
      Provider<SupplierFavouriteController> supplierProvider,
      Provider<SupplierDetailLoader> skuProvider) {
InstantFixClassMap.get(1850, 10821);
    // These null checks only run when assertions are enabled; otherwise a null provider fails
    // later, during injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert supplierProvider != null;
    this.supplierProvider = supplierProvider;
    assert skuProvider != null;
    this.skuProvider = skuProvider;
  }

  public void injectSkuListActivity(SkuListActivity instance) {
final IncrementalChange fixContext = InstantFixClassMap.get(1850, 10822);
if (fixContext != null) {
  fixContext._access$dispatch(10822, this, instance);
  return;
}
    // A null target fails here, before the parent injector or any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields go first, so the superclass part is filled before the subclass fields.
    parentInjector.injectMembers(instance);
    // Each provider is asked once per injection; whether that yields a new or a shared object
    // depends on the provider.
    instance.cartService = cartProvider.get();
    instance.supplierService = supplierProvider.get();
    instance.skuService = skuProvider.get();
  }

  @SuppressWarnings("unchecked")
  public static MembersInjector<SkuListActivity> create(
      MembersInjector<TrackedActivity> parentInjector,
      Provider<CartManager> cartProvider,
      Provider<SupplierFavouriteController> supplierProvider,
      Provider<SupplierDetailLoader> skuProvider) {
final IncrementalChange fixContext = InstantFixClassMap.get(1850, 10823);
if (fixContext != null) {
  return (MembersInjector<SkuListActivity>) fixContext._access$dispatch(10823, parentInjector, cartProvider, supplierProvider, skuProvider);
}
    // Every call builds a new injector over the given providers.
    return new SkuListActivityMembersInjector(parentInjector, cartProvider, supplierProvider, skuProvider);
  }
}
