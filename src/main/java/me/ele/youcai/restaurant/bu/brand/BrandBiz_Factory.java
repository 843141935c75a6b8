/*
 * Singleton enum factory for BrandHallRepository: create returns INSTANCE, and each get builds a
 * new BrandHallRepository with no arguments, so callers never share a repository; a registered
 * IncrementalChange supplies either result instead.
 */
package me.ele.youcai.restaurant.bu.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public enum BrandBiz_Factory implements Factory<BrandHallRepository> {
  INSTANCE;

  BrandBiz_Factory() {
      InstantFixClassMap.get(870, 6664);
  }

  public static Factory<BrandHallRepository> create() {
      IncrementalChange incrementalChange = InstantFixClassMap.get(870, 6666);
      return incrementalChange != null ? (Factory<BrandHallRepository>) incrementalChange
              ._access$dispatch(6666, new Object[0]) : INSTANCE;
  }

  @Override
  public BrandHallRepository get() {
      IncrementalChange incrementalChange = InstantFixClassMap.get(870, 6665);
      return incrementalChange != null ? (BrandHallRepository) incrementalChange
              ._access$dispatch(6665, this) : new BrandHallRepository();
  }
}
