/*
 * Wires OrderDetailListView's header fields and consignee click to views found under a source
 * view, and unwires them on unbind. The constructor looks up the arrow, consignee and address
 * views by id, failing if any is missing or of the wrong type. It then sets a debouncing click
 * listener on consignee_info that calls onConsigneeInfoClick.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class OrderDetailListView_ViewBinding implements Unbinder {
    public OrderDetailListView target;

    public View consigneeInfoView;

    @UiThread
    public OrderDetailListView_ViewBinding(OrderDetailListView target) {
        // Uses the view itself as the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public OrderDetailListView_ViewBinding(final OrderDetailListView target, View source) {
        this.target = target;

        View view;
        target.goIv = Utils.findRequiredViewAsType(source, R.id.info_iv_go, "field 'goIv'", ImageView.class);
        target.consigneeTv = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'consigneeTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
        // The lookup is kept so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.consignee_info, "method 'onConsigneeInfoClick'");
        consigneeInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConsigneeInfoClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailListView target = this.target;
        // Clearing target makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goIv = null;
        target.consigneeTv = null;
        target.addressTv = null;

        consigneeInfoView.setOnClickListener(null);
        consigneeInfoView = null;
    }
}
