/*
 * RecyclerView adapter for cart delivery-time rows: every position, whatever its view type, gets a
 * CartDeliveryListViewHolder inflated from the item_cart_distribute_time layout, with binding left
 * to BaseRecyclerAdapter.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.content.Context;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.cart.CartDeliveryTimeViewModel;

public class CartDeliveryAdapter extends BaseRecyclerAdapter<CartDeliveryTimeViewModel> {
    public CartDeliveryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<CartDeliveryTimeViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartDeliveryListViewHolder(parent, R.layout.item_cart_distribute_time);
    }
}
