/*
 * Adapts LauncherActivityModule.provideSplashAdManager to a Factory, calling the module on every
 * get() with no caching.
 */
package me.ele.youcai.restaurant.component;

import dagger.internal.Factory;

public final class LauncherActivityModuleSplashAdFactory implements Factory<AdCache> {
  public final LauncherActivityModule module;

  public LauncherActivityModuleSplashAdFactory(LauncherActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AdCache get() {  
    // A null from the module is turned into a NullPointerException here, so consumers such as the
    // members injector never receive a null AdCache.
    AdCache manager = module.provideSplashAdManager();
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public static Factory<AdCache> create(LauncherActivityModule module) {  
    return new LauncherActivityModuleSplashAdFactory(module);
  }
}
