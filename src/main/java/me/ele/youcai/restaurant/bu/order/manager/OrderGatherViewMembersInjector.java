/*
 * Fills the injectable fields of an OrderGatherView. Members at the LinearLayout level go first
 * through linearLayoutInjector, then presenter is set from orderManagerProvider. create wraps the
 * constructor.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderGatherViewMembersInjector implements MembersInjector<OrderGatherView> {
  public final MembersInjector<LinearLayout> linearLayoutInjector;
  public final Provider<OrderManager> orderManagerProvider;

  public OrderGatherViewMembersInjector(MembersInjector<LinearLayout> linearLayoutInjector, Provider<OrderManager> orderManagerProvider) {
    // The asserts are skipped when assertions are disabled, so a null argument would only surface
    // when injectView runs.
    assert linearLayoutInjector != null;
    this.linearLayoutInjector = linearLayoutInjector;
    assert orderManagerProvider != null;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public void injectMembers(OrderGatherView instance) {
    injectView(instance);
  }

  public void injectView(OrderGatherView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so presenter is assigned last, and a null instance
    // has already been rejected above.
    linearLayoutInjector.injectMembers(instance);
    instance.presenter = orderManagerProvider.get();
  }

  public static MembersInjector<OrderGatherView> create(MembersInjector<LinearLayout> linearLayoutInjector, Provider<OrderManager> orderManagerProvider) {
    return new OrderGatherViewMembersInjector(linearLayoutInjector, orderManagerProvider);
  }
}
