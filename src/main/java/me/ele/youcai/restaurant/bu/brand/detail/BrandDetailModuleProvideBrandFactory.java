/*
 * Adapts BrandDetailModule.provideBrand to a provider. Every get calls the module again and turns
 * a null result into a NullPointerException, so callers of get never receive null.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.brand.BrandRepository;

public final class BrandDetailModuleProvideBrandFactory implements Factory<BrandRepository> {
  public final BrandDetailModule module;

  public BrandDetailModuleProvideBrandFactory(BrandDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BrandRepository get() {
    BrandRepository brand = module.provideBrand();
    if (brand == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return brand;
  }

  /**
   * Static entry point used by BrandDetailComponent2 when it builds its brand provider.
   */
  public static Factory<BrandRepository> create(BrandDetailModule module) {
    return new BrandDetailModuleProvideBrandFactory(module);
  }
}
