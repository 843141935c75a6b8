/*
 * Supplies SpecialBiz for injection through a single enum instance, and each get call builds a new
 * SpecialBiz.
 */
package me.ele.youcai.restaurant.bu.special;

import dagger.internal.Factory;

public enum SpecialBiz_Factory implements Factory<SpecialBiz> {
  INSTANCE;

  @Override public SpecialBiz get() {
    return newInstance();
  }

  public SpecialBiz newInstance() {
    return new SpecialBiz();
  }

  public static Factory<SpecialBiz> getInstance() {
    return INSTANCE;
  }
}
