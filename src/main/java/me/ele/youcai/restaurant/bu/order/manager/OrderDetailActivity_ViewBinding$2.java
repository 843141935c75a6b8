/*
 * Forwards a click on the pay action view to the activity's onActionPositiveClicked; the
 * ButterKnife base class filters out rapid repeat clicks before doClick runs.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class OrderDetailActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public final OrderDetailActivity_ViewBinding binding;
  public final OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding$2(OrderDetailActivity_ViewBinding binding, OrderDetailActivity activity) {
    this.binding = binding;
    this.target = activity;
  }

  @Override
  public void doClick(View view) {
    target.onActionPositiveClicked();
  }
}
