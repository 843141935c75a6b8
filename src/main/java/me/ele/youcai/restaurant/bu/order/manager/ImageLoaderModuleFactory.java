/*
 * Dagger Factory that calls ImageLoaderModule.provideImageLoader on every get() and turns a null
 * result into a NullPointerException; the static create() wraps a given module in a new factory.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.utils.UILImageLoader;

public final class ImageLoaderModuleFactory implements Factory<UILImageLoader> {
  private static final boolean $assertionsDisabled = true;

  public final ImageLoaderModule module;

  public ImageLoaderModuleFactory(ImageLoaderModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }

    this.module = module;
  }

  @Override
  public UILImageLoader get() {
    UILImageLoader provided = module.provideImageLoader();
    // The provide method is not marked nullable, so a null loader fails here rather than later at
    // the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UILImageLoader> create(ImageLoaderModule module) {
    return new ImageLoaderModuleFactory(module);
  }
}
