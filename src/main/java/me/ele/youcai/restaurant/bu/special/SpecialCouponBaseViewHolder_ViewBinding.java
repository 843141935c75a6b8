/*
 * Looks up the views of a SpecialCouponBaseViewHolder by id under the given root and stores them
 * in its fields, then clears them again on unbind. Required lookups fail when an id is missing or
 * the view has the wrong type. iv_right is optional, so rightIv can be null. The holder reference
 * is kept only until unbind, which may run once.
 */
package me.ele.youcai.restaurant.bu.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.SpecialCouponDividerView;

public class SpecialCouponBaseViewHolder_ViewBinding implements Unbinder {
  private SpecialCouponBaseViewHolder target;

  @UiThread
  public SpecialCouponBaseViewHolder_ViewBinding(SpecialCouponBaseViewHolder target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView'");
    target.dividerView = Utils.findRequiredViewAsType(source, R.id.v_divider, "field 'dividerView'", SpecialCouponDividerView.class);
    // Optional lookup: a layout without iv_right leaves rightIv null instead of failing.
    target.rightIv = Utils.findOptionalViewAsType(source, R.id.iv_right, "field 'rightIv'", ImageView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'discountTv'", TextView.class);
    target.couponLimitTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'couponLimitTv'", TextView.class);
    target.couponTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'couponTypeTv'", TextView.class);
    target.receiveCouponTv = Utils.findRequiredViewAsType(source, R.id.tv_receive_coupon, "field 'receiveCouponTv'", TextView.class);
    target.couponStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_coupon_status, "field 'couponStatusIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCouponBaseViewHolder target = this.target;
    // A second unbind throws instead of doing nothing. The target is cleared before the fields, so
    // any repeated call trips this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.dividerView = null;
    target.rightIv = null;
    target.discountTv = null;
    target.couponLimitTv = null;
    target.couponTypeTv = null;
    target.receiveCouponTv = null;
    target.couponStatusIv = null;
  }
}
