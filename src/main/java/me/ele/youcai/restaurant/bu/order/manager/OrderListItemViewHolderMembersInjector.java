/*
 * Fills the injectable fields of an OrderListItemViewHolder. The BaseViewHolder<Order> members are
 * injected first through baseInjector, then presenter is set from orderManagerProvider. create is
 * a static wrapper around the constructor.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.Order;

public final class OrderListItemViewHolderMembersInjector implements MembersInjector<OrderListItemViewHolder> {
  public final MembersInjector<BaseViewHolder<Order>> baseInjector;
  public final Provider<OrderManager> orderManagerProvider;

  public OrderListItemViewHolderMembersInjector(MembersInjector<BaseViewHolder<Order>> baseInjector, Provider<OrderManager> orderManagerProvider) {
    // The asserts hold only when assertions are enabled. Otherwise a null is stored and fails
    // later, inside injectHolder.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert orderManagerProvider != null;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public void injectMembers(OrderListItemViewHolder instance) {
    injectHolder(instance);
  }

  public void injectHolder(OrderListItemViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before presenter, so anything inherited is ready when the
    // holder's own field is set.
    baseInjector.injectMembers(instance);
    instance.presenter = orderManagerProvider.get();
  }

  public static MembersInjector<OrderListItemViewHolder> create(MembersInjector<BaseViewHolder<Order>> baseInjector, Provider<OrderManager> orderManagerProvider) {
    return new OrderListItemViewHolderMembersInjector(baseInjector, orderManagerProvider);
  }
}
