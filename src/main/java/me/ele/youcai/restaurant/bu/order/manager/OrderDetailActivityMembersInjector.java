/*
 * Fills the injectable fields of an OrderDetailActivity. Members declared at the TrackedActivity
 * level are filled first through superInjector, then presenter is set from orderManagerProvider.
 * create is a static shorthand for the constructor.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class OrderDetailActivityMembersInjector implements MembersInjector<OrderDetailActivity> {
  public final MembersInjector<TrackedActivity> superInjector;
  public final Provider<OrderManager> orderManagerProvider;

  public OrderDetailActivityMembersInjector(MembersInjector<TrackedActivity> superInjector, Provider<OrderManager> orderManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null injector or provider is
    // stored silently and fails later, on its first use inside injectActivity.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert orderManagerProvider != null;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(OrderDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited members are injected before presenter, so base-class fields are already in
    // place when the subclass field is assigned.
    superInjector.injectMembers(instance);
    instance.presenter = orderManagerProvider.get();
  }

  public static MembersInjector<OrderDetailActivity> create(MembersInjector<TrackedActivity> superInjector, Provider<OrderManager> orderManagerProvider) {
    return new OrderDetailActivityMembersInjector(superInjector, orderManagerProvider);
  }
}
