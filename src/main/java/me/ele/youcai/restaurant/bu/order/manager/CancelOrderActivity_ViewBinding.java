/*
 * Binds CancelOrderActivity's views. The constructor finds each required view under the source
 * view, which defaults to the window's decor view, assigns it to the activity's field and attaches
 * the sure-button listener. unbind() reverses all of this, and only once.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  public CancelOrderActivity target;

  public View viewSure;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, naming the field in the
    // message, so binding fails early rather than leaving a null field.
    target.listReasonView = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'listReasonView'", ListReasonView.class);
    target.refundAmountView = Utils.findRequiredView(source, R.id.refund_amount, "field 'refundAmountView'");
    target.refundMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'refundMoneyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClicked'");
    // Kept so unbind() can detach the listener later.
    viewSure = view;
    view.setOnClickListener(new CancelOrderActivity_ViewBinding$1(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listReasonView = null;
    target.refundAmountView = null;
    target.refundMoneyView = null;

    // Removing the listener drops its reference to the activity along with the view's.
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
