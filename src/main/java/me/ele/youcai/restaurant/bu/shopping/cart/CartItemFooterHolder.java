/*
 * Backs the footer row of a cart basket. bindItem keeps the basket and passes it to the
 * data-binding layout, and a tap on the intro text opens a one-button dialog with the basket's
 * intro text and logs a tracking event.
 */
package me.ele.youcai.restaurant.bu.shopping.cart;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import butterknife.OnClick;

import me.ele.youcai.common.utils.TrackUtils;
import me.ele.youcai.common.view.ConfirmDialogBuilder;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.databinding.CartItemFooterBinding;

class CartItemFooterHolder extends BaseViewHolder<CartFooterItem> {

    private CartItemFooterBinding binding;

    private CartBasket basket;

    public CartItemFooterHolder(ViewGroup parent, CartManager cart) {
        super(parent, R.layout.cart_item_footer);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindItem(CartFooterItem data) {
        basket = data.getBasket();
        binding.setBasket(basket);
    }

    @OnClick(R.id.tv_intro)
    public void showWarehouseIntro() {
        // The basket is null until bindItem has run, or when the footer item carries none, so a
        // tap at that point does nothing.
        if (basket == null) {
            return;
        }
        new ConfirmDialogBuilder(getContext()).setMessage(basket.getIntroText())
                .setPositiveText(R.string.sure)
                .build()
                .show();
        TrackUtils.trackEvent(getContext(), 100613);
    }
}
