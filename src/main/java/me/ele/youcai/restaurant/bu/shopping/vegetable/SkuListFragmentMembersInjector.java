/*
 * Fills the injected fields of a SkuListFragment: the TrackedFragment members through the parent
 * injector first, then four fields from their providers. Fields are assigned as follows: presenter
 * receives the SupplierDetailLoader, userManager the UserSession, favouritePresenter the
 * SupplierFavouriteController, and skuHelper the VegetableCategoryManager. injectMembers is the
 * untyped entry point; it casts and hands off to injectSkuListFragment.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class SkuListFragmentMembersInjector implements
    MembersInjector {
  public final MembersInjector<TrackedFragment> parentInjector;

  public final Provider<SupplierDetailLoader> loaderProvider;

  public final Provider<UserSession> userProvider;

  public final Provider<SupplierFavouriteController> favouriteProvider;

  public final Provider<VegetableCategoryManager> categoryProvider;

  @Override
  public void injectMembers(Object instance) {
final IncrementalChange fixContext = InstantFixClassMap.get(1710, 10275);
if (fixContext != null) {
  fixContext._access$dispatch(10275, this, instance);
  return;
}
    // Passing anything other than a SkuListFragment throws ClassCastException at this cast.
    injectSkuListFragment((SkuListFragment) instance);
  }

  public SkuListFragmentMembersInjector(
      MembersInjector<TrackedFragment> parentInjector,
      Provider<SupplierDetailLoader> loaderProvider,
      Provider<UserSession> userProvider,
      Provider<SupplierFavouriteController> favouriteProvider,
      Provider<VegetableCategoryManager> categoryProvider) {
InstantFixClassMap.get(1710, 10272);
    // Assertions only run when enabled; without them, a null provider surfaces as an exception
    // during injection instead.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert favouriteProvider != null;
    this.favouriteProvider = favouriteProvider;
    assert categoryProvider != null;
    this.categoryProvider = categoryProvider;
  }

  public void injectSkuListFragment(SkuListFragment instance) {
final IncrementalChange fixContext = InstantFixClassMap.get(1710, 10273);
if (fixContext != null) {
  fixContext._access$dispatch(10273, this, instance);
  return;
}
    // Rejects a null target before the parent injector or any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected first, so the TrackedFragment part is ready before the subclass
    // fields are set.
    parentInjector.injectMembers(instance);
    // Each provider is queried once per call; the provider decides whether the returned object is
    // new or shared.
    instance.presenter = loaderProvider.get();
    instance.userManager = userProvider.get();
    instance.favouritePresenter = favouriteProvider.get();
    instance.skuHelper = categoryProvider.get();
  }

  @SuppressWarnings("unchecked")
  public static MembersInjector<SkuListFragment> create(
      MembersInjector<TrackedFragment> parentInjector,
      Provider<SupplierDetailLoader> loaderProvider,
      Provider<UserSession> userProvider,
      Provider<SupplierFavouriteController> favouriteProvider,
      Provider<VegetableCategoryManager> categoryProvider) {
final IncrementalChange fixContext = InstantFixClassMap.get(1710, 10274);
if (fixContext != null) {
  return (MembersInjector<SkuListFragment>) fixContext._access$dispatch(10274, parentInjector, loaderProvider, userProvider, favouriteProvider, categoryProvider);
}
    // Returns a new injector on each call; the providers are stored here and not queried until
    // injection.
    return new SkuListFragmentMembersInjector(parentInjector, loaderProvider, userProvider, favouriteProvider, categoryProvider);
  }
}
