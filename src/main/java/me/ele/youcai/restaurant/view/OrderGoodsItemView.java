/*
 * Row view for one goods line inside an order's details. Every constructor leads to the
 * three-argument one, which inflates order_detail_item into this LinearLayout and keeps the four
 * TextViews. bind then fills them with strings formatted from an OrderItem's name, spec and unit,
 * quantity and price.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.OrderItem;

/**
 * 订单详情的订单中, 商品项的视图
 */
public class OrderGoodsItemView extends LinearLayout {
    private TextView nameView, unitView, quantityView, priceView;

    public OrderGoodsItemView(Context context) {
        this(context, null);
    }

    public OrderGoodsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's children directly to this view, which is
        // what lets the findViewById calls below and bind find them.
        LayoutInflater.from(getContext()).inflate(R.layout.order_detail_item,this);
        nameView = (TextView) findViewById(R.id.order_goods_name);
        unitView = (TextView) findViewById(R.id.order_goods_unit);
        quantityView = (TextView) findViewById(R.id.order_goods_quantity);
        priceView = (TextView) findViewById(R.id.order_goods_price);
    }

    public void bind(OrderItem orderItem) {
        // A null item is ignored and the views keep their previous text, so a reused row can still
        // show old data.
        if (null == orderItem) {
            return;
        }

        // 名字
        nameView.setText(orderItem.getName());
        // 单位
        unitView.setText(getResources().getString(R.string.order_item_unit, orderItem.getSpec(), orderItem.getUnit()));
        // 数量
        quantityView.setText(getResources().getString(R.string.order_item_quantity, orderItem.getQuantity()));
        // 单价
        priceView.setText(getResources().getString(R.string.order_item_price, String.valueOf(orderItem.getPrice())));
    }
}
