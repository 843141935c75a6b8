/*
 * Shows one hot-brand entry, with the layout id supplied by the caller. The name comes from the
 * bound item, and HotBrandViewHolder_ViewBinding assigns both view fields.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.brand.adapter.HotBrandAdapter;

public class HotBrandViewHolder extends BaseViewHolder<HotBrandAdapter.BrandItem> {

    @BindView(R.id.iv_icon)
    public RoundedImageView BrandIconImageView;

    @BindView(R.id.tv_name)
    public TextView BrandNameTextView;

    public HotBrandViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void bind(HotBrandAdapter.BrandItem item) {
        // The icon is the same drawable for every item; only the name depends on the item.
        BrandIconImageView.setImageResource(R.drawable.cmbkb_logo);
        BrandNameTextView.setText(item.getName());
    }
}
