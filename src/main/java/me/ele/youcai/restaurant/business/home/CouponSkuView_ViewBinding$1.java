/*
 * Click listener that the binding attaches to a CouponSkuView's cart image. Each debounced click
 * is passed straight to that view's onCartClick, along with the clicked View.
 */
package me.ele.youcai.restaurant.business.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class CouponSkuView_ViewBinding$1 extends DebouncingOnClickListener {
    public final CouponSkuView_ViewBinding binding;
    public final CouponSkuView skuView;

    public CouponSkuView_ViewBinding$1(CouponSkuView_ViewBinding couponSkuView_ViewBinding, CouponSkuView skuView) {
        this.binding = couponSkuView_ViewBinding;
        this.skuView = skuView;
    }

    @Override
    public void doClick(View v) {
        this.skuView.onCartClick(v);
    }
}
