/*
 * Supplies SupplierDetailLoader from SkuListFragmentModule. The stored module is asked on every
 * get() through provideSupplierDetailLoader, which throws on a null loader. When
 * InstantFixClassMap returns an IncrementalChange, every method hands its call to that change.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

/**
 * Factory for the SupplierDetailLoader of SkuListFragmentModule. get() only delegates to
 * provideSupplierDetailLoader.
 */
public final class SkuListFragmentModule_SkuDataFactory implements
    Factory {
  /**
   * Set once by the constructor and read on every provideSupplierDetailLoader call.
   */
  public final SkuListFragmentModule module;

  @Override
  public Object get() {
// A non-null change answers get() itself, and the module is not consulted.
final IncrementalChange fixContext = InstantFixClassMap.get(1721, 10339);
if (fixContext != null) {
  return fixContext._access$dispatch(10339, this);
}
    // Because the class implements raw Factory, get() returns Object, and the typed method does
    // the real work.
    return provideSupplierDetailLoader();
  }

  public SkuListFragmentModule_SkuDataFactory(SkuListFragmentModule module) {
InstantFixClassMap.get(1721, 10336);
    // An assert checks only when assertions are enabled. Otherwise a null module fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  public SupplierDetailLoader provideSupplierDetailLoader() {
final IncrementalChange fixContext = InstantFixClassMap.get(1721, 10337);
if (fixContext != null) {
  return (SupplierDetailLoader) fixContext._access$dispatch(10337, this);
}
    SupplierDetailLoader loader = module.provideSupplierDetailLoader();
    // A null result becomes a NullPointerException at once, because the module method is not
    // marked @Nullable.
    if (loader == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return loader;
  }

  /**
   * The raw factory is returned as Factory<SupplierDetailLoader>, an unchecked cast that is
   * suppressed here.
   */
  @SuppressWarnings("unchecked")
  public static Factory<SupplierDetailLoader> create(SkuListFragmentModule module) {
final IncrementalChange fixContext = InstantFixClassMap.get(1721, 10338);
if (fixContext != null) {
  return (Factory<SupplierDetailLoader>) fixContext._access$dispatch(10338, module);
}
    return new SkuListFragmentModule_SkuDataFactory(module);
  }
}
