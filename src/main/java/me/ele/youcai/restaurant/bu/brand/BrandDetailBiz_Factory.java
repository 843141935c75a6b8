package me.ele.youcai.restaurant.bu.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

/**
 * Enum singleton. create() returns INSTANCE, but get() builds a new BrandRepository on every call,
 * so nothing is shared.
 */
public enum BrandDetailBiz_Factory implements Factory<BrandRepository> {
  INSTANCE;

  BrandDetailBiz_Factory() {
      InstantFixClassMap.get(800, 6353);
  }

  public static Factory<BrandRepository> create() {
      IncrementalChange incrementalChange = InstantFixClassMap.get(800, 6355);
      return incrementalChange != null ? (Factory<BrandRepository>) incrementalChange
              ._access$dispatch(6355, new Object[0]) : INSTANCE;
  }

  @Override
  public BrandRepository get() {
      IncrementalChange incrementalChange = InstantFixClassMap.get(800, 6354);
      return incrementalChange != null ? (BrandRepository) incrementalChange
              ._access$dispatch(6354, this) : new BrandRepository();
  }
}
