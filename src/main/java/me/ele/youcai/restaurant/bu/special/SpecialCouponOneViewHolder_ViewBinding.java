/*
 * Extends the base binding with the coupon name view of SpecialCouponOneViewHolder.
 */
package me.ele.youcai.restaurant.bu.special;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SpecialCouponOneViewHolder_ViewBinding extends SpecialCouponBaseViewHolder_ViewBinding {
  private SpecialCouponOneViewHolder target;

  @UiThread
  public SpecialCouponOneViewHolder_ViewBinding(SpecialCouponOneViewHolder target, View source) {
    // The base fields are bound first, then tv_coupon_name. Each class keeps its own target
    // reference.
    super(target, source);
    this.target = target;

    target.couponNameTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'couponNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialCouponOneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class clears its own field before calling super.unbind, and each level checks its own
    // target, so a second unbind throws here.
    this.target = null;

    target.couponNameTv = null;

    super.unbind();
  }
}
