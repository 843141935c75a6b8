/*
 * Connects a notification row's view fields to the views in its layout and later clears them. The
 * constructor fills the holder's five fields from the row view; unbind drops the holder reference
 * and nulls those fields, so it can succeed only once per binding.
 */
package me.ele.youcai.restaurant.bu.user.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  public NotificationAdapter.NotificationViewHolder holder;

  @UiThread
  public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder holder,
      View source) {
    this.holder = holder;
    // Each lookup goes by id inside the source view; a missing view, or one of the wrong type,
    // makes it fail with the quoted field name in the message.
    holder.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    holder.titleView = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'titleView'", TextView.class);
    holder.timeView = Utils.findRequiredViewAsType(source, R.id.tv_notification_time, "field 'timeView'", TextView.class);
    holder.detailView = Utils.findRequiredViewAsType(source, R.id.tv_notification_detail, "field 'detailView'", TextView.class);
    // readStatusIv is a plain View, so no type is requested here.
    holder.readStatusIv = Utils.findRequiredView(source, R.id.iv_readStatus, "field 'readStatusIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationViewHolder holder = this.holder;
    // A second unbind finds the reference already null and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.iconIv = null;
    holder.titleView = null;
    holder.timeView = null;
    holder.detailView = null;
    holder.readStatusIv = null;
  }
}
