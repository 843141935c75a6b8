/*
 * Renders an order's header, totals and one row per ordered item, and reacts to taps on the
 * supplier and on its phone number. Each constructor inflates the layout and injects views and
 * click handlers before any bind. bindOrder then stores the order, fills the text fields and
 * rebuilds the item rows. The click handlers read the stored order, so they do nothing until
 * bindOrder has been given a non-null order.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.ele.youcai.common.core.inject.ServiceLocator;
import me.ele.youcai.common.utils.TrackUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.model.OrderItem;
import me.ele.youcai.restaurant.utils.PhoneUtils;

import roboguice.inject.InjectView;

public class OrderDetailItemsView extends FrameLayout {

    /**
     * One format instance is shared by all views of this class; SimpleDateFormat keeps internal
     * state, so it suits use from a single thread such as the UI thread.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    @InjectView(R.id.order_detail_sku_container)
    private LinearLayout skuContainer;

    @InjectView(R.id.tv_supplier_name)
    private TextView supplierName;

    @InjectView(R.id.tv_order_id)
    private TextView orderId;

    @InjectView(R.id.tv_order_time)
    private TextView orderTime;

    @InjectView(R.id.tv_order_sku_count)
    private TextView orderSkuCount;

    @InjectView(R.id.tv_order_total_price)
    private TextView totalPrice;

    @InjectView(R.id.tv_order_discounted_price)
    private TextView discountedPrice;

    @InjectView(R.id.tv_order_pay_price)
    private TextView payPrice;

    private Order order;

    public OrderDetailItemsView(Context context) {
        super(context);
        init();
    }

    public OrderDetailItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderDetailItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come first so the view fields and click targets exist when
     * ServiceLocator.inject and ButterKnife.bind look them up.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_detail_sku_list, this);
        ServiceLocator.inject(this, this);
        ButterKnife.bind(this);
    }

    public void bindOrder(Order order) {
        // Stored even when null, which turns both click handlers into no-ops; a null order leaves
        // the previous texts and rows on screen.
        this.order = order;
        if (order != null) {
            supplierName.setText(order.getSupplierName());
            orderId.setText(getResources().getString(R.string.order_id, order.getOrderId()));
            // The order time is passed to Date, which reads it as milliseconds since the epoch.
            orderTime.setText(getResources().getString(R.string.order_time, DATE_FORMAT.format(new Date(order.getOrderTime()))));
            orderSkuCount.setText(getResources().getString(R.string.order_sum, order.getSkuCount()));
            totalPrice.setText(getResources().getString(R.string.order_total_price, order.getTotalPrice()));
            discountedPrice.setText(getResources().getString(R.string.order_discount_price, order.getDiscountPrice()));
            payPrice.setText(getResources().getString(R.string.order_pay_price, order.getPayPrice()));
            bindItems(order.getItems());
        }
    }

    /**
     * Clearing first means a repeated bind replaces the rows instead of appending duplicates.
     */
    private void bindItems(List<OrderItem> items) {
        skuContainer.removeAllViews();
        for (OrderItem item : items) {
            skuContainer.addView(createItemView(item));
        }
    }

    private View createItemView(OrderItem item) {
        // With attachToRoot false, the row gets layout params from the container, while adding it
        // is left to bindItems.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_sku_item, skuContainer, false);
        ((TextView) ButterKnife.findById(view, R.id.tv_order_goods_name)).setText(item.getName());
        ((TextView) ButterKnife.findById(view, R.id.tv_order_goods_total_price)).setText(getResources().getString(R.string.price, item.getTotalPrice()));
        ((TextView) ButterKnife.findById(view, R.id.tv_order_sku_description)).setText(item.getDescription());
        ((TextView) ButterKnife.findById(view, R.id.tv_order_sku_unit)).setText(getResources().getString(R.string.order_item_unit, item.getUnitPrice(), item.getUnit()));
        ((TextView) ButterKnife.findById(view, R.id.tv_order_sku_quantity)).setText(getResources().getString(R.string.order_item_quantity, item.getQuantity()));
        return view;
    }

    @OnClick(R.id.order_supplier)
    public void onSupplierViewClick() {
        // Starting the supplier screen needs an Activity context; any other context, or no bound
        // order, makes the tap do nothing.
        if (getContext() instanceof Activity && order != null) {
            TrackUtils.track(getContext(), 1776);
            SkuListActivity.start((Activity) getContext(), order.getSupplierId(), 0L);
        }
    }


    @OnClick(R.id.tv_order_supplier_mobile)
    public void onSupplierMobileClicked() {
        // Without a bound order the tap is ignored and nothing is tracked.
        if (order != null) {
            TrackUtils.track(getContext(), 1779);
            PhoneUtils.call(getContext(), order.getSupplierMobile());
        }
    }

}
