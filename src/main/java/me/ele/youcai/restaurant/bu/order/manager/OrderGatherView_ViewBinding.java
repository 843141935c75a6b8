/*
 * Connects OrderGatherView to its inflated layout by finding the four badge entries and the
 * all-orders entry by id. It stores the badges in the view's fields and gives each of the five
 * views a debounced click listener. The views are kept so unbind can detach the listeners and
 * clear the references. The constructor must run after the layout is inflated, since a missing id
 * makes findRequiredView fail.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.BadgeLayout;

public class OrderGatherView_ViewBinding implements Unbinder {
  public OrderGatherView target;

  public View payClickView;
  public View deliveryClickView;
  public View receiptClickView;
  public View refundClickView;
  public View allOrdersView;

  @UiThread
  public OrderGatherView_ViewBinding(OrderGatherView target) {
    // The view is both the target and the root searched for ids, which matches a layout inflated
    // into the view itself.
    this(target, target);
  }

  @UiThread
  public OrderGatherView_ViewBinding(OrderGatherView target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is absent, naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.user_center_order_pay_tv, "field 'payBadgeView' and method 'onOrderPayClick'");
    target.payBadgeView = Utils.castView(view, R.id.user_center_order_pay_tv, "field 'payBadgeView'", BadgeLayout.class);
    payClickView = view;
    // Each listener gets the target, so a click calls the matching handler on that
    // OrderGatherView.
    view.setOnClickListener(new OrderGatherView_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.user_center_order_delivery_tv, "field 'deliveryBadgeView' and method 'onOrderDeliveryClick'");
    target.deliveryBadgeView = Utils.castView(view, R.id.user_center_order_delivery_tv, "field 'deliveryBadgeView'", BadgeLayout.class);
    deliveryClickView = view;
    view.setOnClickListener(new OrderGatherView_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.user_center_order_receive_tv, "field 'deliveringBadgeView' and method 'onOrderReceiptClick'");
    target.deliveringBadgeView = Utils.castView(view, R.id.user_center_order_receive_tv, "field 'deliveringBadgeView'", BadgeLayout.class);
    receiptClickView = view;
    view.setOnClickListener(new OrderGatherView_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.user_center_order_refund_tv, "field 'refundBadgeView' and method 'onOrderRefundClick'");
    target.refundBadgeView = Utils.castView(view, R.id.user_center_order_refund_tv, "field 'refundBadgeView'", BadgeLayout.class);
    refundClickView = view;
    view.setOnClickListener(new OrderGatherView_ViewBinding$4(this, target));
    // The all-orders entry has no field on the target, so it is only found, kept and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.user_center_order_all_ll, "method 'onOrderAllClick'");
    allOrdersView = view;
    view.setOnClickListener(new OrderGatherView_ViewBinding$5(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGatherView target = this.target;
    // Clearing target before the rest means a second unbind fails at this check instead of
    // touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields and detaching listeners breaks references in both directions
    // between the views and the target.
    target.payBadgeView = null;
    target.deliveryBadgeView = null;
    target.deliveringBadgeView = null;
    target.refundBadgeView = null;

    payClickView.setOnClickListener(null);
    payClickView = null;
    deliveryClickView.setOnClickListener(null);
    deliveryClickView = null;
    receiptClickView.setOnClickListener(null);
    receiptClickView = null;
    refundClickView.setOnClickListener(null);
    refundClickView = null;
    allOrdersView.setOnClickListener(null);
    allOrdersView = null;
  }
}
