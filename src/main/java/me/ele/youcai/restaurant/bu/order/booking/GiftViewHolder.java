/*
 * List row holder for a gift tip. The constructor inflates cart_item_full_gift_tips through
 * BaseViewHolder and attaches ButterKnife and data binding to the row view. bind() then stores the
 * GiftModel and pushes it into the binding so the layout shows it.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.business.shopping.cart.GiftModel;
import me.ele.youcai.restaurant.databinding.CartFullGiftTipsBinding;

public class GiftViewHolder extends BaseViewHolder<GiftModel> {

    public CartFullGiftTipsBinding binding;

    /**
     * Holds the last model passed to bind(); it is null until the first bind.
     */
    public GiftModel gift;

    public GiftViewHolder(ViewGroup parent) {
        super(parent, R.layout.cart_item_full_gift_tips);
        InstantFixClassMap.get(2339, 13188);
        ButterKnife.bind(this, this.itemView);
        // Must run in the constructor so that binding is non-null before bind() calls setGift.
        binding = DataBindingUtil.bind(this.itemView);
    }

    @Override
    public void bind(GiftModel giftModel) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2339, 13189);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13189, this, giftModel);
            return;
        }
        this.gift = giftModel;
        binding.setGift(giftModel);
    }
}
