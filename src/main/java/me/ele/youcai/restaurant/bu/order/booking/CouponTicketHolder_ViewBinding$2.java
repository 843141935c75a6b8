/*
 * Forwards a debounced click on the coupon detail view to onClickTicketInfo on the
 * CouponTicketHolder passed to the constructor. The DebouncingOnClickListener base class decides
 * which clicks reach doClick.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class CouponTicketHolder_ViewBinding$2 extends DebouncingOnClickListener {
    public final CouponTicketHolder_ViewBinding this$0;

    public final CouponTicketHolder val$target;

    public CouponTicketHolder_ViewBinding$2(CouponTicketHolder_ViewBinding couponTicketHolder_ViewBinding, CouponTicketHolder couponTicketHolder) {
        this.this$0 = couponTicketHolder_ViewBinding;
        this.val$target = couponTicketHolder;
        InstantFixClassMap.get(2351, 13231);
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // A non-null InstantFixClassMap entry handles the click in place of the holder, so
        // onClickTicketInfo is skipped.
        if (InstantFixClassMap.get(2351, 13232) != null) {
            InstantFixClassMap.get(2351, 13232)._access$dispatch(13232, this, view);
        } else {
            this.val$target.onClickTicketInfo();
        }
    }
}
