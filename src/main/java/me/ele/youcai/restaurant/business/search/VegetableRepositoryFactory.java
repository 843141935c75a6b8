/*
 * Dagger Factory that supplies VegetableCategoryManager by calling
 * CategoryFilterPopupModule.provideVegetableRepository on every get, with no caching. A null
 * result is rejected with a NullPointerException because the provides method is not marked
 * @Nullable. Both get and create hand off to an InstantFixClassMap change object when one is
 * registered.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class VegetableRepositoryFactory implements
        Factory<VegetableCategoryManager> {
  private static final boolean assertionsOff;
  public final CategoryFilterPopupModule module;

  static {
    assertionsOff = true;
  }

  public VegetableRepositoryFactory(CategoryFilterPopupModule module) {
    super();
    InstantFixClassMap.get(2076, 11874);
    if ((!assertionsOff) && (module == null))
      throw new AssertionError();
    this.module = module;
  }

  @Override
  public VegetableCategoryManager get() {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2076, 11875);
    if (localIncrementalChange != null)
      return ((VegetableCategoryManager) localIncrementalChange._access$dispatch(11875, this));
    VegetableCategoryManager provided = this.module.provideVegetableRepository();
    if (provided == null)
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Returns a new factory on each call, bound to the given module.
   */
  public static Factory<VegetableCategoryManager> create(CategoryFilterPopupModule module) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2076, 11876);
    if (localIncrementalChange != null)
      return ((Factory) localIncrementalChange._access$dispatch(11876, module));
    return new VegetableRepositoryFactory(module);
  }
}
