/*
 * Adapts SelectedFragmentModule.provideVegetableManager to a Dagger Factory; each get() call asks
 * the module afresh for a SupplierDetailLoader.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;

public final class VegetableProvideFactory implements Factory<SupplierDetailLoader> {
  public final SelectedFragmentModule module;

  public VegetableProvideFactory(SelectedFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SupplierDetailLoader get() {  
    SupplierDetailLoader provided = module.provideVegetableManager();
    // A null loader is rejected here, so the fragment's vegetableManager field is never filled
    // with null by this factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SupplierDetailLoader> create(SelectedFragmentModule module) {    
    return new VegetableProvideFactory(module);
  }
}
