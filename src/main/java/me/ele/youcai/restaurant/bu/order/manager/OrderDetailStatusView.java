/*
 * A padded frame with the primary color that inflates the order status layout through data binding
 * and shows one Order; setOrder fills the binding and makes the logistics icon open that order's
 * logistics screen.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.databinding.OrderDetailStatusBinding;
import me.ele.youcai.restaurant.model.Order;

public class OrderDetailStatusView extends FrameLayout {

    public OrderDetailStatusBinding binding;

    public OrderDetailStatusView(Context context) {
        this(context, null);
    }

    public OrderDetailStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated and styled before any setOrder call.
     */
    public OrderDetailStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.order_detail_status, this, true);
        setBackgroundResource(R.color.color_primary);
        int padding = (int) getResources().getDimension(R.dimen.padding_10dp);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Each call replaces the icon listener, so a tap always launches with the most recently set
     * order.
     */
    public void setOrder(final Order order) {
        binding.setOrder(order);
        binding.hasLogisticsIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the view's context to Activity, so this view must be inflated with an
                // Activity context.
                LogisticsInfoActivity.launch((Activity) getContext(), order);
            }
        });
    }

}
