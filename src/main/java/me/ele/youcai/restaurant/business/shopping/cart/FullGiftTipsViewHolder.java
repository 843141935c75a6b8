/*
 * Row that shows a cart item's gift through data binding. The layout is bound once in the
 * constructor, and each bind pushes the item's gift into that binding.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.databinding.CartFullGiftTipsBinding;

public class FullGiftTipsViewHolder extends BaseViewHolder<CartItem> {

    public CartFullGiftTipsBinding binding;
    public GiftModel gift;

    public FullGiftTipsViewHolder(ViewGroup parent, CartManager cartManager) {
        super(parent, R.layout.cart_item_full_gift_tips);
        this.binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(CartItem item) {
        // getGift never returns null, so an item without a gift is shown with an empty GiftModel.
        gift = item.getGift();
        binding.setGift(gift);
    }
}
