/*
 * Binds the footer row of a cart list. The constructor inflates cart_item_footer through
 * BaseViewHolder and attaches a CartItemFooterBinding to the row view. bind then copies the item's
 * basket and promotion into fields and into that binding.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.databinding.CartItemFooterBinding;

public class CartFooterViewHolder extends BaseViewHolder<CartItem> {
    public CartItemFooterBinding binding;
    public CartBasket basket;
    public CartActivityItem2 item;

    public CartFooterViewHolder(ViewGroup parent, CartManager presenter) {
        super(parent, R.layout.cart_item_footer);
        InstantFixClassMap.get(1701, 10238);
        this.binding = (CartItemFooterBinding) DataBindingUtil.bind(this.itemView);
    }

    @Override
    public void bind(CartItem item) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1701, 10239);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10239, this, item);
            return;
        }
        this.basket = item.getBasket();
        this.item = item.getPromotion();
        this.binding.setItemDetail(this.item);
        this.binding.setCartBasket(this.basket);
    }
}
