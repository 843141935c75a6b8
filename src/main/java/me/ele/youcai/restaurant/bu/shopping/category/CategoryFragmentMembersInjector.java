/*
 * Fills the injectable fields of a CategoryFragment. Superclass fields are filled first through
 * the BasePageFragment injector, then the presenter and cart fields from their providers. The
 * static create method and the constructor both just keep the three collaborators for every later
 * injection.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CategoryFragmentMembersInjector implements MembersInjector<CategoryFragment> {
  public final MembersInjector<BasePageFragment> baseMembersInjector;
  public final Provider<CategoryRepository> listenerProvider;
  public final Provider<CartManager> cartProvider;

  public CategoryFragmentMembersInjector(MembersInjector<BasePageFragment> baseMembersInjector,
      Provider<CategoryRepository> listenerProvider, Provider<CartManager> cartProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null collaborator is
    // stored and fails only once injectMembers uses it.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // The presenter field receives a CategoryRepository, and the provider's get() is called again
    // on every injection.
    instance.presenter = listenerProvider.get();
    instance.cart = cartProvider.get();
  }

  public static MembersInjector<CategoryFragment> create(
      MembersInjector<BasePageFragment> baseMembersInjector,
      Provider<CategoryRepository> listenerProvider, Provider<CartManager> cartProvider) {
    return new CategoryFragmentMembersInjector(baseMembersInjector, listenerProvider, cartProvider);
  }

}
