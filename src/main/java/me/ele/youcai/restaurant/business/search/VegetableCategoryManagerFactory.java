/*
 * Dagger factory that supplies a VegetableCategoryManager by asking the given ResultFilterModule
 * each time get is called. A null result from the module is rejected.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class VegetableCategoryManagerFactory implements Factory<VegetableCategoryManager> {
  private static final boolean assertionsOff;

  public final ResultFilterModule module;

  public VegetableCategoryManagerFactory(ResultFilterModule module) {
    InstantFixClassMap.get(2002, 11513);
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public VegetableCategoryManager get() {
    // A registered change object, if any, handles the call instead of the local body.
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2002, 11516);
    if (localIncrementalChange != null) {
      return (VegetableCategoryManager) localIncrementalChange._access$dispatch(11516, this);
    }
    return provideVegetableCategoryManager();
  }

  public VegetableCategoryManager provideVegetableCategoryManager() {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2002, 11514);
    if (localIncrementalChange != null) {
      return (VegetableCategoryManager) localIncrementalChange._access$dispatch(11514, this);
    }
    // Nothing is cached here: each get calls the module again, so any sharing of the manager is up
    // to the module.
    VegetableCategoryManager manager = module.provideVegetableCategoryManager();
    // A null from the module is turned into a NullPointerException at once rather than being
    // injected.
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  /**
   * Static entry point that wraps the module in a new factory.
   */
  public static Factory<VegetableCategoryManager> create(ResultFilterModule module) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2002, 11515);
    if (localIncrementalChange != null) {
      return (Factory) localIncrementalChange._access$dispatch(11515, module);
    }
    return new VegetableCategoryManagerFactory(module);
  }

  static {
    assertionsOff = true;
  }
}
