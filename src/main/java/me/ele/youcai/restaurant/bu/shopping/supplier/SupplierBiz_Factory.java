/*
 * Enum singleton factory: create returns INSTANCE, and each get() builds a new SupplierBiz.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import dagger.internal.Factory;

public enum SupplierBiz_Factory implements Factory<SupplierBiz> {
  INSTANCE;

  @Override
  public SupplierBiz get() {
    return new SupplierBiz();
  }

  public static Factory<SupplierBiz> create() {
    return INSTANCE;
  }
}
