/*
 * Connects a HomeCouponTitleViewHolder to its layout: the constructor looks up the required image
 * view by id and stores it in the holder, failing if the view is absent or not an ImageView.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class HomeCouponTitleViewHolder_ViewBinding implements Unbinder {
  private HomeCouponTitleViewHolder target;

  @UiThread
  public HomeCouponTitleViewHolder_ViewBinding(HomeCouponTitleViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCouponTitleViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
