/*
 * Wires the order detail screen's layout to an OrderDetailActivity with ButterKnife. The
 * constructor looks up each required view under a root view, stores it in the activity's fields,
 * and attaches five debouncing click listeners that call back into the activity. Views that carry
 * a listener are also kept in this object's fields so that unbind can detach them later. unbind is
 * the matching teardown: it clears the activity's view fields and the listeners, and it may be
 * called only once per binding.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.booking.OrderDetailListView;
import me.ele.youcai.restaurant.business.shopping.cart.RepurchaseView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  public OrderDetailActivity target;

  /**
   * These fields hold the views that received click listeners, kept so unbind can remove those
   * listeners; each is set in the constructor and nulled in unbind.
   */
  public View viewActionCancel;

  public View viewActionPay;

  public View viewActionComment;

  public View viewCopyOrderId;

  public View viewActionService;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field or method in that error message.
    target.orderDetailContainer = Utils.findRequiredView(source, R.id.order_detail_container, "field 'orderDetailContainer'");
    target.orderDetailStatusView = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'orderDetailStatusView'", OrderDetailStatusView.class);
    target.orderDetailListView = Utils.findRequiredViewAsType(source, R.id.order_detail_list, "field 'orderDetailListView'", OrderDetailListView.class);
    // A view with a click handler is found once, then cast and stored on the activity, remembered
    // here for unbind, and given a listener that calls the named activity method.
    view = Utils.findRequiredView(source, R.id.tv_order_action_cancel, "field 'actionNegativeView' and method 'onActionNegativeClicked'");
    target.actionNegativeView = Utils.castView(view, R.id.tv_order_action_cancel, "field 'actionNegativeView'", TextView.class);
    viewActionCancel = view;
    view.setOnClickListener(new OrderDetailActivity_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.tv_order_action_pay, "field 'actionPositiveView' and method 'onActionPositiveClicked'");
    target.actionPositiveView = Utils.castView(view, R.id.tv_order_action_pay, "field 'actionPositiveView'", TextView.class);
    viewActionPay = view;
    view.setOnClickListener(new OrderDetailActivity_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_action_comment, "field 'actionCommentView' and method 'onActionComment'");
    target.actionCommentView = Utils.castView(view, R.id.tv_action_comment, "field 'actionCommentView'", TextView.class);
    viewActionComment = view;
    view.setOnClickListener(new OrderDetailActivity_ViewBinding$3(this, target));
    target.orderInfoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_orderInfo, "field 'orderInfoTv'", TextView.class);
    target.buyAgainView = Utils.findRequiredViewAsType(source, R.id.tv_order_action_buyAgain, "field 'buyAgainView'", RepurchaseView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_id_info, "field 'orderIdTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_order_id, "field 'copyTextView' and method 'onCopyOrderId'");
    target.copyTextView = Utils.castView(view, R.id.tv_copy_order_id, "field 'copyTextView'", TextView.class);
    viewCopyOrderId = view;
    view.setOnClickListener(new OrderDetailActivity_ViewBinding$4(this, target));
    // This view has only a click handler, so nothing is stored on the activity for it.
    view = Utils.findRequiredView(source, R.id.tv_order_action_service, "method 'onActionServiceClicked'");
    viewActionService = view;
    view.setOnClickListener(new OrderDetailActivity_ViewBinding$5(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderDetailContainer = null;
    target.orderDetailStatusView = null;
    target.orderDetailListView = null;
    target.actionNegativeView = null;
    target.actionPositiveView = null;
    target.actionCommentView = null;
    target.orderInfoTv = null;
    target.buyAgainView = null;
    target.orderIdTextView = null;
    target.copyTextView = null;

    // Removing the listeners drops their references back to the activity, so these views no longer
    // keep it reachable.
    viewActionCancel.setOnClickListener(null);
    viewActionCancel = null;
    viewActionPay.setOnClickListener(null);
    viewActionPay = null;
    viewActionComment.setOnClickListener(null);
    viewActionComment = null;
    viewCopyOrderId.setOnClickListener(null);
    viewCopyOrderId = null;
    viewActionService.setOnClickListener(null);
    viewActionService = null;
  }
}
