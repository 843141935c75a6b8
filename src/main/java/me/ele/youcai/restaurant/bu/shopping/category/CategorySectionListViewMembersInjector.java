/*
 * Fills the injectable fields of a CategorySectionListView. Fields declared on LinearLayout are
 * filled first, then the dataManager field from the CategoryStore provider. The static create
 * method and the constructor both just keep the two collaborators for later injections.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySectionListViewMembersInjector
    implements MembersInjector<CategorySectionListView> {
  public final MembersInjector<LinearLayout> linearLayoutMembersInjector;
  public final Provider<CategoryStore> storeProvider;

  public CategorySectionListViewMembersInjector(
      MembersInjector<LinearLayout> linearLayoutMembersInjector,
      Provider<CategoryStore> storeProvider) {
    assert linearLayoutMembersInjector != null;
    this.linearLayoutMembersInjector = linearLayoutMembersInjector;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(CategorySectionListView instance) {
    // A null target is rejected before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    linearLayoutMembersInjector.injectMembers(instance);
    // The provider's get() is called for every injected view, so views share a store only if the
    // provider returns the same one.
    instance.dataManager = storeProvider.get();
  }

  public static MembersInjector<CategorySectionListView> create(
      MembersInjector<LinearLayout> linearLayoutMembersInjector,
      Provider<CategoryStore> storeProvider) {
    return new CategorySectionListViewMembersInjector(linearLayoutMembersInjector, storeProvider);
  }

}
