/*
 * Fills the title and close-icon fields of a MessagePopupView by looking up their ids in a source
 * view, and clears them on unbind. The single-argument constructor uses the view itself as the
 * source.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class MessagePopupView_ViewBinding implements Unbinder {
  public MessagePopupView target;

  @UiThread
  public MessagePopupView_ViewBinding(MessagePopupView target) {
    this(target, target);
  }

  @UiThread
  public MessagePopupView_ViewBinding(MessagePopupView target, View source) {
    this.target = target;

    // The lookup is required, so a missing id or a view of another type throws during
    // construction.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePopupView localMessagePopupView = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (localMessagePopupView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    localMessagePopupView.titleTv = null;
    localMessagePopupView.closeIv = null;
  }
}
