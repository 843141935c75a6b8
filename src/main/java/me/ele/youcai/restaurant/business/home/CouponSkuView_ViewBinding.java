/*
 * Binds the child views of a CouponSkuView by id. The constructor looks up each required child in
 * the source view, stores it in the target's fields and attaches a click listener to the cart
 * image. unbind later clears them all. The cart view is kept in a field here because unbind needs
 * it to remove that listener, and unbind may run only once per binding.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class CouponSkuView_ViewBinding implements Unbinder {
  public CouponSkuView target;

  public View cartView;

  @UiThread
  public CouponSkuView_ViewBinding(CouponSkuView target) {
    // With no separate source, the CouponSkuView itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public CouponSkuView_ViewBinding(CouponSkuView target, View source) {
    this.target = target;

    View view;
    target.priceView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_goods_price, "field 'priceView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_goods_name, "field 'nameView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_coupon_goods, "field 'imageView'", ImageView.class);
    // The cart view is looked up once and reused for the field, the kept cart reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'cartImageView' and method 'onCartClick'");
    target.cartImageView = Utils.castView(view, R.id.iv_cart, "field 'cartImageView'", ImageView.class);
    cartView = view;
    view.setOnClickListener(new CouponSkuView_ViewBinding$1(this, target));
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'quantityTextView'", TextView.class);
    target.maskView = Utils.findRequiredView(source, R.id.view_mask, "field 'maskView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSkuView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.nameView = null;
    target.imageView = null;
    target.cartImageView = null;
    target.quantityTextView = null;
    target.maskView = null;

    cartView.setOnClickListener(null);
    cartView = null;
  }
}
