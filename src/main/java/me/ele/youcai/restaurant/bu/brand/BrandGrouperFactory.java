/*
 * Hands BrandGrouper instances to the injector. Each get() calls BrandModule.provideBrandGrouper
 * on the module passed at construction. A null result becomes a NullPointerException, so callers
 * never receive null.
 */
package me.ele.youcai.restaurant.bu.brand;

import dagger.internal.Factory;

public final class BrandGrouperFactory implements Factory<BrandGrouper> {
  private static final boolean assertionsDisabled = true;
  public final BrandModule module;

  public BrandGrouperFactory(BrandModule module) {
    if (!(assertionsDisabled || module != null)) {
      throw new AssertionError(); }
    
    this.module = module;
  }

  @Override
  public BrandGrouper get() {
    return provideBrandGrouper();
  }

  public static Factory<BrandGrouper> create(BrandModule module) {
    return new BrandGrouperFactory(module);
  }

  public BrandGrouper provideBrandGrouper() {
    BrandGrouper result = module.provideBrandGrouper();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

}
