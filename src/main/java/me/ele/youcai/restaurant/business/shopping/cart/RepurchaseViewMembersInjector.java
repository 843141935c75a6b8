/*
 * Sets a RepurchaseView's repurchaseManager field from a CartManager2 provider, after first
 * running the injector for its AppCompatTextView supertype. DaggerRepurchaseComponent creates it
 * with a no-op supertype injector and a ServiceFactory.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.v7.widget.AppCompatTextView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepurchaseViewMembersInjector implements MembersInjector<RepurchaseView> {
  public final MembersInjector<AppCompatTextView> supertypeInjector;
  public final Provider<CartManager2> serviceProvider;

  public RepurchaseViewMembersInjector(
      MembersInjector<AppCompatTextView> supertypeInjector,
      Provider<CartManager2> serviceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(RepurchaseView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so base setup is done before repurchaseManager is assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection. With ServiceFactory that means a new module
    // lookup each time, and a null service throws before the field is written.
    instance.repurchaseManager = serviceProvider.get();
  }

  public static MembersInjector<RepurchaseView> create(
      MembersInjector<AppCompatTextView> supertypeInjector,
      Provider<CartManager2> serviceProvider) {
    return new RepurchaseViewMembersInjector(supertypeInjector, serviceProvider);
  }
}
