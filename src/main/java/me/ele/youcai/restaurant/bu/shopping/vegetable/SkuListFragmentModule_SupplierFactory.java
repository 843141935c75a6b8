/*
 * Supplies SupplierFavouriteController from SkuListFragmentModule. A module stored at construction
 * is asked on every call: get() forwards to provideFavouriteController, which rejects null. Each
 * method first checks InstantFixClassMap and lets a returned IncrementalChange handle the call
 * instead of the body.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;

/**
 * Factory for the SupplierFavouriteController of SkuListFragmentModule. get() only delegates to
 * provideFavouriteController, and every call reaches the module.
 */
public final class SkuListFragmentModule_SupplierFactory implements
    Factory {
  /**
   * Final, set only by the constructor, and shared by all calls on this factory.
   */
  public final SkuListFragmentModule module;

  @Override
  public Object get() {
// If a change is found, its result is returned directly and the controller's null check does not
// run.
final IncrementalChange fixContext = InstantFixClassMap.get(1777, 10547);
if (fixContext != null) {
  return fixContext._access$dispatch(10547, this);
}
    // get() is typed Object because the class implements raw Factory; callers that need the
    // controller type use the typed method or create.
    return provideFavouriteController();
  }

  public SkuListFragmentModule_SupplierFactory(SkuListFragmentModule module) {
InstantFixClassMap.get(1777, 10544);
    // An assert checks only when assertions are enabled. Otherwise a null module fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  public SupplierFavouriteController provideFavouriteController() {
final IncrementalChange fixContext = InstantFixClassMap.get(1777, 10545);
if (fixContext != null) {
  return (SupplierFavouriteController) fixContext._access$dispatch(10545, this);
}
    SupplierFavouriteController controller = module.provideFavouriteController();
    // A null result becomes a NullPointerException at once, because the module method is not
    // marked @Nullable.
    if (controller == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return controller;
  }

  /**
   * Each call returns a new factory. The unchecked warning comes from casting it to
   * Factory<SupplierFavouriteController>.
   */
  @SuppressWarnings("unchecked")
  public static Factory<SupplierFavouriteController> create(SkuListFragmentModule module) {
final IncrementalChange fixContext = InstantFixClassMap.get(1777, 10546);
if (fixContext != null) {
  return (Factory<SupplierFavouriteController>) fixContext._access$dispatch(10546, module);
}
    return new SkuListFragmentModule_SupplierFactory(module);
  }
}
