/*
 * Connects a HomeCouponViewHolder to its layout by looking up the three required card views by id
 * and storing them, in id order, as the holder's array. A missing id or a view of another type
 * fails here.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class HomeCouponViewHolder_ViewBinding implements Unbinder {
  private HomeCouponViewHolder target;

  @UiThread
  public HomeCouponViewHolder_ViewBinding(HomeCouponViewHolder target, View source) {
    this.target = target;

    target.couponSkuViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.coupon_goods_0, "field 'couponSkuViews'", CouponSkuView.class)
        , Utils.findRequiredViewAsType(source, R.id.coupon_goods_1, "field 'couponSkuViews'", CouponSkuView.class)
        , Utils.findRequiredViewAsType(source, R.id.coupon_goods_2, "field 'couponSkuViews'", CouponSkuView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCouponViewHolder target = this.target;
    // A second unbind finds the holder reference already cleared and throws rather than silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponSkuViews = null;
  }
}
