/*
 * Shows an order's payment method, consignee, phone, address, restaurant, remark and receive time
 * in one inflated layout. Construction inflates the layout, then injects the view fields through
 * RoboGuice and ServiceLocator, so bindOrder can run right after. The pay method and receive time
 * texts come from Order itself, built with this view's context.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.ele.youcai.common.core.inject.ServiceLocator;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.Order;

import roboguice.RoboGuice;
import roboguice.inject.InjectView;

public class OrderDetailSummaryView extends FrameLayout {

    @InjectView(R.id.tv_order_pay_method)
    private TextView payMethodText;

    @InjectView(R.id.tv_order_consignee)
    private TextView consigneeText;

    @InjectView(R.id.tv_order_mobile)
    private TextView mobileText;

    @InjectView(R.id.tv_order_address)
    private TextView addressText;

    @InjectView(R.id.tv_order_restaurant)
    private TextView restaurantText;

    @InjectView(R.id.tv_order_remark)
    private TextView remarkText;

    @InjectView(R.id.tv_order_receiver_time)
    private TextView receiverTimeText;

    public OrderDetailSummaryView(Context context) {
        super(context);
        init();
    }

    public OrderDetailSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderDetailSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_detail_summary, this);
        // Must run after inflation, because the @InjectView ids are looked up among the children
        // just added.
        RoboGuice.getInjector(getContext()).injectViewMembers(this);
        ServiceLocator.inject(this, this);
    }

    /**
     * Can be called repeatedly; each non-null order overwrites all seven fields, and a null order
     * leaves the text already shown.
     */
    public void bindOrder(Order order) {
        if (order != null) {
            payMethodText.setText(order.getPayMethodText(getContext()));
            consigneeText.setText(order.getConsignee());
            mobileText.setText(order.getMobile());
            addressText.setText(order.getAddress());
            restaurantText.setText(order.getRestaurantName());
            remarkText.setText(order.getRemark());
            receiverTimeText.setText(order.getReceiveTimeText(getContext()));
        }
    }
}
