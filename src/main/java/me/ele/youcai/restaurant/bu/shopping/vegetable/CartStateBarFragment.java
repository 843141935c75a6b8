/*
 * Shows the cart summary bar for one supplier, taken from the "supplier" extra: a badge with that
 * supplier's unit count in the cart, and their total price. Both values are read from CartManager
 * by supplier id. refreshState redraws them when the view is created and on each CartRefreshEvent
 * or CartUpdateEvent. The remaining getters report the cart icon's width and screen position and
 * the content view's top on screen.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.inject.Inject;

import me.ele.youcai.common.support.inject.Extra;
import me.ele.youcai.common.utils.DisplayUtils;
import me.ele.youcai.common.utils.StringUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseFragment;
import me.ele.youcai.restaurant.bu.shopping.cart.CartActivity;
import me.ele.youcai.restaurant.bu.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.cart.CartRefreshEvent;
import me.ele.youcai.restaurant.bu.shopping.cart.CartUpdateEvent;
import me.ele.youcai.restaurant.model.Supplier;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.shopping_cart_state_bar_fragment)
public class CartStateBarFragment extends BaseFragment {

    @InjectView(R.id.food_list_order_num)
    protected TextView orderNumView;

    @InjectView(R.id.food_list_order_fee)
    protected TextView orderFeeView;

    @InjectView(R.id.food_list_order_cart)
    protected View cartView;

    @InjectView(R.id.shopping_cart_state_bar_content_view)
    protected View contentView;

    @Inject
    private CartManager cartManager;

    @Extra("supplier")
    private Supplier supplier;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init cart state bar
        refreshState();
    }

    @OnClick(R.id.food_list_go_cart_button)
    protected void onGoCartClick() {
        startActivity(CartActivity.class);
    }

    protected void refreshState() {
        int count = cartManager.getSupplierCount(supplier.getId());
        // A zero count hides the badge instead of showing 0; the price line is set either way.
        if (count == 0) {
            DisplayUtils.hide(orderNumView);
        } else {
            DisplayUtils.show(orderNumView);
            orderNumView.setText(String.valueOf(count));
        }

        double price = cartManager.getSupplierPrice(supplier.getId());
        orderFeeView.setText(StringUtils.formatPrice(price));
    }

    public void onEvent(CartRefreshEvent e) {
        refreshState();
    }

    public void onEvent(CartUpdateEvent event) {
        refreshState();
    }

    /**
     * getMeasuredWidth is 0 until the view has been measured by a layout pass.
     */
    public int getCartWidth() {
        return cartView.getMeasuredWidth();
    }

    /**
     * getLocationOnScreen fills [x, y]; only y is returned, giving the content view's top edge in
     * screen pixels.
     */
    public int getContentTop() {
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Returns the whole [x, y] pair for the cart icon's top-left corner on screen.
     */
    public int[] getCartLocation() {
        int[] location = new int[2];
        cartView.getLocationOnScreen(location);
        return location;
    }
}
