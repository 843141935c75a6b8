/*
 * Binds a CouponTicketHolder to its item view by finding the ticket view, the action text view and
 * the checkbox by id and writing them into the holder. It also attaches the listeners from
 * CouponTicketHolder_ViewBinding$1 and $2 to the action and detail views. Both clickable views are
 * kept here so that unbind can detach their listeners. unbind clears every field it set and may
 * run only once for each binding.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.YcCheckBox;

public class CouponTicketHolder_ViewBinding implements Unbinder {
    public CouponTicketHolder target;
    public View couponActionView;
    public View couponDetailView;

    @UiThread
    public CouponTicketHolder_ViewBinding(final CouponTicketHolder target, View source) {
        InstantFixClassMap.get(2319, 13078);
        this.target = target;
        // findRequiredView fails with a message that uses the quoted description when the id is
        // absent from source.
        target.ticketView = Utils.findRequiredView(source, R.id.ticket_view, "field 'ticketView'");
        // One lookup serves both the field and the click source. castView then checks that this
        // view is a TextView.
        View actionSource = Utils.findRequiredView(source, R.id.tv_coupon_action, "field 'actionView' and method 'onCouponActionClicked'");
        target.actionView = Utils.castView(actionSource, R.id.tv_coupon_action, "field 'actionView'", TextView.class);
        couponActionView = actionSource;
        actionSource.setOnClickListener(new CouponTicketHolder_ViewBinding$1(this, target));
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", YcCheckBox.class);
        // The detail view gets no holder field. It is stored only in couponDetailView so that
        // unbind can remove its listener.
        View detailSource = Utils.findRequiredView(source, R.id.tv_coupon_detail, "method 'onClickTicketInfo'");
        couponDetailView = detailSource;
        detailSource.setOnClickListener(new CouponTicketHolder_ViewBinding$2(this, target));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (InstantFixClassMap.get(2319, 13079) != null) {
            InstantFixClassMap.get(2319, 13079)._access$dispatch(13079, this);
            return;
        }
        CouponTicketHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ticketView = null;
        target.actionView = null;
        target.checkBox = null;
        // Detaching the listeners stops these views from holding the holder through the listener
        // objects after unbinding.
        couponActionView.setOnClickListener(null);
        couponActionView = null;
        couponDetailView.setOnClickListener(null);
        couponDetailView = null;
    }
}
