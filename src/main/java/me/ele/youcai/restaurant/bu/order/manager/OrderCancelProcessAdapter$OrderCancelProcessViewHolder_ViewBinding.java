/*
 * Connects a refund progress row's indicator, divider, time and event text fields to the views of
 * its item layout, and nulls them again on unbind.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class OrderCancelProcessAdapter$OrderCancelProcessViewHolder_ViewBinding implements Unbinder {
  public OrderCancelProcessAdapter.OrderCancelProcessViewHolder target;

  /**
   * The row view is taken as the source directly, since a view holder has no window to search
   * from.
   */
  @UiThread
  public OrderCancelProcessAdapter$OrderCancelProcessViewHolder_ViewBinding(OrderCancelProcessAdapter.OrderCancelProcessViewHolder target,
      View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'indicatorView'", ImageView.class);
    // This lookup has no type cast because the field is a plain View.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerView'");
    target.eventTimeView = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'eventTimeView'", TextView.class);
    target.eventView = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'eventView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelProcessAdapter.OrderCancelProcessViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw rather than pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.dividerView = null;
    target.eventTimeView = null;
    target.eventView = null;
  }
}
