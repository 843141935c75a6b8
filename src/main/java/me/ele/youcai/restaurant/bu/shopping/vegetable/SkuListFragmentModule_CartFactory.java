/*
 * Supplies VegetableCategoryManager from SkuListFragmentModule on request. The constructor stores
 * the module, and get() forwards to provideCategoryManager, which calls the module and rejects
 * null. Each method defers to an IncrementalChange when InstantFixClassMap returns one.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

/**
 * Despite its name, this factory supplies the VegetableCategoryManager of SkuListFragmentModule
 * through provideCategoryManager.
 */
public final class SkuListFragmentModule_CartFactory implements
    Factory {
  /**
   * Final and set in the constructor; every provideCategoryManager call uses it.
   */
  public final SkuListFragmentModule module;

  @Override
  public Object get() {
// When a change exists, its dispatched value is returned as is, without the null check below.
final IncrementalChange fixContext = InstantFixClassMap.get(1888, 10994);
if (fixContext != null) {
  return fixContext._access$dispatch(10994, this);
}
    // get() returns Object because the class implements the raw Factory type. Callers that need
    // the manager type use create's typed result.
    return provideCategoryManager();
  }

  public SkuListFragmentModule_CartFactory(SkuListFragmentModule module) {
InstantFixClassMap.get(1888, 10991);
    // An assert checks only when assertions are enabled. Otherwise a null module fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  public VegetableCategoryManager provideCategoryManager() {
final IncrementalChange fixContext = InstantFixClassMap.get(1888, 10992);
if (fixContext != null) {
  return (VegetableCategoryManager) fixContext._access$dispatch(10992, this);
}
    VegetableCategoryManager manager = module.provideCategoryManager();
    // A null result becomes a NullPointerException at once, because the module method is not
    // marked @Nullable.
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  /**
   * create casts the raw factory to Factory<VegetableCategoryManager>, which is why the unchecked
   * warning is suppressed.
   */
  @SuppressWarnings("unchecked")
  public static Factory<VegetableCategoryManager> create(SkuListFragmentModule module) {
final IncrementalChange fixContext = InstantFixClassMap.get(1888, 10993);
if (fixContext != null) {
  return (Factory<VegetableCategoryManager>) fixContext._access$dispatch(10993, module);
}
    return new SkuListFragmentModule_CartFactory(module);
  }
}
