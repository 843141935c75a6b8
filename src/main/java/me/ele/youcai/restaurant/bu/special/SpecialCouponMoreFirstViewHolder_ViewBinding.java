/*
 * Finds iv_left in the item view, stores it in a SpecialCouponMoreFirstViewHolder, and sets the
 * field back to null on unbind.
 */
package me.ele.youcai.restaurant.bu.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SpecialCouponMoreFirstViewHolder_ViewBinding implements Unbinder {
  private SpecialCouponMoreFirstViewHolder target;

  @UiThread
  public SpecialCouponMoreFirstViewHolder_ViewBinding(SpecialCouponMoreFirstViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: a layout with no iv_left, or with a view there that is not an ImageView,
    // fails here.
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCouponMoreFirstViewHolder target = this.target;
    // A repeated unbind throws. The target reference is released before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIv = null;
  }
}
