/*
 * Binds one delivery-time option to a list row. The time text goes first, and the tip, when
 * present, follows in full-width parentheses. The tip's middle colour turns yellow for highlighted
 * options and dim black otherwise.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.cart.CartDeliveryTimeViewModel;
import me.ele.youcai.restaurant.view.RichTextView;

public class CartDeliveryListViewHolder extends BaseViewHolder<CartDeliveryTimeViewModel> {
    @BindView(R.id.tv_time)
    public RichTextView timeTv;

    public CartDeliveryListViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public void bind(CartDeliveryTimeViewModel data) {
        // An empty or null tip becomes an empty middle segment, so no bare parentheses appear.
        timeTv.setAllText(data.getTime(), TextUtils.isEmpty(data.getTip()) ? "" : String.format("（%s）", data.getTip()), "");
        if (data.isHighLight()) {
            timeTv.setMiddleColorRes(getResources().getColor(R.color.text_tip_yellow));
        } else {
            timeTv.setMiddleColorRes(getResources().getColor(R.color.text_black_dim));
        }
    }

}
