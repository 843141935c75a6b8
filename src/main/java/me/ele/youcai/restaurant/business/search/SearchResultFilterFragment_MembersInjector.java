/*
 * Injects a SearchResultFilterFragment by running the TrackedFragment injector and then setting
 * the fragment's cartManager field from the VegetableCategoryManager provider.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class SearchResultFilterFragment_MembersInjector implements MembersInjector<SearchResultFilterFragment> {
  private static final boolean $assertionsOff;
  public final MembersInjector<TrackedFragment> superInjector;
  public final Provider<VegetableCategoryManager> vegetableProvider;

  static {
    // Set to true once, so the constructor's null assertions on both collaborators are skipped.
    $assertionsOff = true;
  }

public SearchResultFilterFragment_MembersInjector(final MembersInjector<TrackedFragment> superInjector,final Provider<VegetableCategoryManager> vegetableProvider) {
    if (!$assertionsOff && superInjector == null) {
      throw new AssertionError();
    }
    this.superInjector = superInjector;
    if (!$assertionsOff && vegetableProvider == null) {
      throw new AssertionError();
    }
    this.vegetableProvider = vegetableProvider;
  }

  @Override
  public void injectMembers(final SearchResultFilterFragment instance) {
    // A null target is refused before either the parent injector or the provider runs.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    // Inherited TrackedFragment fields are filled before the fragment's own field.
    superInjector.injectMembers(instance);
    // The field named cartManager receives the value from vegetableProvider, so its declared type
    // must accept a VegetableCategoryManager.
    instance.cartManager = vegetableProvider.get();
  }

  public static MembersInjector<SearchResultFilterFragment> create(
      final MembersInjector<TrackedFragment> superInjector,final Provider<VegetableCategoryManager> vegetableProvider) {
    return new SearchResultFilterFragment_MembersInjector(superInjector, vegetableProvider);
  }
}
