/*
 * Fills ConfirmOrderActivity's annotated view fields from a root view and routes taps on the
 * coupon row to onChooseCouponTicketClicked through a debouncing listener. unbind reverses this
 * and may run only once.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.RichTextView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public ConfirmOrderActivity target;

    /**
     * Kept so unbind can detach the click listener from the coupon row.
     */
    public View chooseCouponTicketView;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        // Each lookup carries a field description used in the error raised when the view is
        // missing or has the wrong type.
        target.platformDiscountView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_ticket, "field 'platformDiscountView'", RichTextView.class);
        target.orderDetailListView = Utils.findRequiredViewAsType(source, R.id.order_view_detail, "field 'orderDetailListView'", OrderDetailListView.class);
        target.submitOrderTv = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'submitOrderTv'", TextView.class);
        target.bottomPopupView = Utils.findRequiredViewAsType(source, R.id.bpv_submit_order, "field 'bottomPopupView'", BottomPopupView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.customToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolBar'", CustomToolBar.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.choose_coupon_ticket, "field 'chooseCouponTicketLl' and method 'onChooseCouponTicketClicked'");
        target.chooseCouponTicketLl = Utils.castView(view, R.id.choose_coupon_ticket, "field 'chooseCouponTicketLl'", LinearLayout.class);
        chooseCouponTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseCouponTicketClicked();
            }
        });
    }

    /**
     * Throws if called twice. Otherwise it nulls every bound field and removes the coupon row
     * listener so the views are no longer referenced.
     */
    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.platformDiscountView = null;
        target.orderDetailListView = null;
        target.submitOrderTv = null;
        target.bottomPopupView = null;
        target.scrollView = null;
        target.customToolBar = null;
        target.chooseCouponTicketLl = null;

        chooseCouponTicketView.setOnClickListener(null);
        chooseCouponTicketView = null;
    }
}
