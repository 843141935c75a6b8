/*
 * Connects OrderCancelDetailActivity's reason text and recycler view fields to views by id, and
 * routes clicks on the service button to onActionServiceClicked. The button is kept in
 * actionServiceView so that unbind can detach its listener as well as clearing the fields.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class OrderCancelDetailActivity_ViewBinding implements Unbinder {
  public OrderCancelDetailActivity target;

  public View actionServiceView;

  @UiThread
  public OrderCancelDetailActivity_ViewBinding(OrderCancelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCancelDetailActivity_ViewBinding(final OrderCancelDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method if the id is missing
    // from the layout or the view has the wrong type.
    target.refundReasonView = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_reason, "field 'refundReasonView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_action_service, "method 'onActionServiceClicked'");
    actionServiceView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionServiceClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundReasonView = null;
    target.recyclerView = null;

    // Detaching the listener stops a late click from calling into the unbound activity.
    actionServiceView.setOnClickListener(null);
    actionServiceView = null;
  }
}
