/*
 * Looks up the holder's timeline and content views by id under a given root view and assigns them
 * to its fields. The "required" lookups throw if a view is missing, and the typed lookups also
 * throw if the view has the wrong type. This constructor must run against the inflated item view
 * before bind uses those fields. unbind sets every bound field and the stored target back to null,
 * so a second call throws IllegalStateException.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class AfterSalesDetailStatusViewHolder_ViewBinding implements Unbinder {
  private AfterSalesDetailStatusViewHolder target;

  @UiThread
  public AfterSalesDetailStatusViewHolder_ViewBinding(AfterSalesDetailStatusViewHolder target, View source) {
    // Reached through ButterKnife.bind(this, itemView) in the holder's constructor, with the item
    // view as source.
    this.target = target;
    target.indicatorIcon = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'indicatorIcon'", ImageView.class);
    target.statusOwner = Utils.findRequiredViewAsType(source, R.id.tv_status_owner, "field 'statusOwner'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'orderCreateTime'", TextView.class);
    target.currentStatusReason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'currentStatusReason'", TextView.class);
    target.statusEntrylayout = Utils.findRequiredViewAsType(source, R.id.layout_order_status_entry, "field 'statusEntrylayout'", LinearLayout.class);
    target.statusEntry = Utils.findRequiredViewAsType(source, R.id.after_sales_status_entry, "field 'statusEntry'", LinearLayout.class);
    target.statusEntryImages = Utils.findRequiredViewAsType(source, R.id.after_sales_status_entry_images, "field 'statusEntryImages'", LinearLayout.class);
    // The two timeline lines are bound as plain View, so no type check is made for them.
    target.topLineView = Utils.findRequiredView(source, R.id.line_top, "field 'topLineView'");
    target.bottomLineView = Utils.findRequiredView(source, R.id.line_bottom, "field 'bottomLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesDetailStatusViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;
    target.indicatorIcon = null;
    target.statusOwner = null;
    target.orderCreateTime = null;
    target.currentStatusReason = null;
    target.statusEntrylayout = null;
    target.statusEntry = null;
    target.statusEntryImages = null;
    target.topLineView = null;
    target.bottomLineView = null;
  }
}
