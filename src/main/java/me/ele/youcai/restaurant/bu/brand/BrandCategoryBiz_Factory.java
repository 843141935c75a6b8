/*
 * Singleton enum factory for BrandGrouper: create returns INSTANCE, and each get constructs a new
 * BrandGrouper with no arguments; when an IncrementalChange is registered for a method, it
 * produces that result instead.
 */
package me.ele.youcai.restaurant.bu.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public enum BrandCategoryBiz_Factory implements Factory<BrandGrouper> {
  INSTANCE;

  BrandCategoryBiz_Factory() {
      InstantFixClassMap.get(794, 6317);
  }

  public static Factory<BrandGrouper> create() {
      IncrementalChange incrementalChange = InstantFixClassMap.get(794, 6319);
      return incrementalChange != null ? (Factory<BrandGrouper>) incrementalChange
              ._access$dispatch(6319, new Object[0]) : INSTANCE;
  }

  @Override
  public BrandGrouper get() {
      IncrementalChange incrementalChange = InstantFixClassMap.get(794, 6318);
      return incrementalChange != null ? (BrandGrouper) incrementalChange
              ._access$dispatch(6318, this) : new BrandGrouper();
  }
}
