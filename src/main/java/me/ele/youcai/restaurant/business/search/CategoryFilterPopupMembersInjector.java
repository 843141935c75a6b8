/*
 * Injects CategoryFilterPopup's fields in two steps. It first runs the injector for the
 * BasePopupViewWrapper superclass, then assigns vegetableRepository from its provider. Both
 * injectMembers and the static create method hand off to an InstantFixClassMap change object when
 * one is registered for them.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.view.BasePopupViewWrapper;

public final class CategoryFilterPopupMembersInjector implements
        MembersInjector<CategoryFilterPopup> {
  private static final boolean assertionsOff;
  public final MembersInjector<BasePopupViewWrapper> baseMembersInjector;
  public final Provider<VegetableCategoryManager> vegetableRepositoryProvider;

  static {
    assertionsOff = true;
  }

  @SuppressWarnings("unchecked")
  public CategoryFilterPopupMembersInjector(MembersInjector<BasePopupViewWrapper> baseMembersInjector, Provider<VegetableCategoryManager> vegetableRepositoryProvider) {
    super();
    InstantFixClassMap.get(2102, 12030);
    if ((!assertionsOff) && (baseMembersInjector == null))
      throw new AssertionError();
    this.baseMembersInjector = baseMembersInjector;
    if ((!assertionsOff) && (vegetableRepositoryProvider == null))
      throw new AssertionError();
    this.vegetableRepositoryProvider = vegetableRepositoryProvider;
  }

  @Override
  public void injectMembers(CategoryFilterPopup instance) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2102, 12031);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(12031, this, instance);
      return;
    }
    // A null instance is rejected with a NullPointerException before any field is touched.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Inherited fields are injected before this class's own field, following the class hierarchy
    // from the top down.
    this.baseMembersInjector.injectMembers(instance);
    // The provider is asked again on every injection, and its result is written straight into the
    // public field.
    instance.vegetableRepository = this.vegetableRepositoryProvider.get();
  }

  /**
   * Unless a change object takes over, returns a new injector holding the two given arguments.
   */
  public static MembersInjector<CategoryFilterPopup> create(MembersInjector<BasePopupViewWrapper> baseMembersInjector, Provider<VegetableCategoryManager> vegetableRepositoryProvider) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2102, 12032);
    if (localIncrementalChange != null)
      return ((MembersInjector) localIncrementalChange._access$dispatch(12032, baseMembersInjector, vegetableRepositoryProvider));
    return new CategoryFilterPopupMembersInjector(baseMembersInjector,vegetableRepositoryProvider);
  }
}
