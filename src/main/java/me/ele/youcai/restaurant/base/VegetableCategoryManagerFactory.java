/*
 * Wraps an AppModule2 as a Dagger Factory of VegetableCategoryManager; get() delegates to
 * provideVegetableService, which calls the module and rejects a null result before it can reach an
 * injector.
 */
package me.ele.youcai.restaurant.base;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

/**
 * Every get() asks the module again and adds no caching of its own.
 */
public final class VegetableCategoryManagerFactory implements Factory<VegetableCategoryManager> {
  public final AppModule2 module;
  @Override
  public VegetableCategoryManager get() {  
    return provideVegetableService();
  }

  public VegetableCategoryManagerFactory(AppModule2 module) {  
    // Asserts run only when enabled; otherwise a null module fails on the first get() instead of
    // here.
    assert module != null;
    this.module = module;
  }

  /**
   * A null from the module throws a NullPointerException at once, so the injected static field is
   * never set to null through this factory.
   */
  public VegetableCategoryManager provideVegetableService() {  
    VegetableCategoryManager provided = module.provideVegetableService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the component's initialize, with the same result as the
   * constructor.
   */
  public static Factory<VegetableCategoryManager> create(AppModule2 module) {  
    return new VegetableCategoryManagerFactory(module);
  }
}
