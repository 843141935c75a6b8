/*
 * View holder for one product row. It inflates product_item and binds it with data binding. On
 * bind it pushes the Sku into the binding, shows a bought label only for skus already bought, and
 * loads the product image. Callers use setLimitPriceVisibility to show or hide the limit-price
 * text apart from bind.
 */
package me.ele.youcai.restaurant.business.search;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.databinding.ProductItemBinding;
import me.ele.youcai.restaurant.model.Sku;

public class SkuViewHolder extends BaseViewHolder<Sku> {
    public ProductItemBinding binding;

    public SkuViewHolder(ViewGroup parent) {
        super(parent, R.layout.product_item);
        InstantFixClassMap.get(1995, 11485);
        this.binding = (ProductItemBinding) DataBindingUtil.bind(this.itemView);
    }

    public void setLimitPriceVisibility(int visible) {
        IncrementalChange change = InstantFixClassMap.get(1995, 11486);
        if (change != null) {
            change._access$dispatch(11486, this, new Integer(visible));
        } else {
            this.binding.limitPriceText.setVisibility(visible);
        }
    }

    @Override
    public void bind(Sku sku) {
        IncrementalChange change = InstantFixClassMap.get(1995, 11487);
        if (change != null) {
            change._access$dispatch(11487, this, sku);
            return;
        }
        this.binding.setSku(sku);
        // Made visible first, so a recycled holder that hid the tag for an earlier sku shows it
        // again for a bought one.
        this.binding.labelTag.setVisibility(View.VISIBLE);
        if (sku.isBought()) {
            this.binding.labelTag.setLabelText(getString(R.string.bought));
            this.binding.labelTag.setLabelBackgroundColor(getColor(R.color.blue_light));
        } else {
            // GONE rather than INVISIBLE, so the hidden tag takes no space.
            this.binding.labelTag.setVisibility(View.GONE);
        }
        // Applies pending binding changes now rather than at the next frame, so a recycled row
        // does not briefly show the previous sku's data.
        this.binding.executePendingBindings();
        // Loads the product image at 80 dp, with the vegetable icon as placeholder.
        ImageDisplayHelper.init(getContext()).displayWithDp(this.binding.picImage, sku.getProductImg(), 80, R.drawable.icon_vegetable);
    }
}
