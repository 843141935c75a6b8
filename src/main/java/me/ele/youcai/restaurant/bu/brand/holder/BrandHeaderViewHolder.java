/*
 * Shows the header of a brand's product list: background image, round icon and brand name, all
 * read from the CardDisplayModel inside the bound BrandSkuViewModel. The layout is always
 * item_brand_sku_header, and BrandHeaderViewHolder_ViewBinding assigns the three view fields.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.brand.BrandSkuViewModel;

public class BrandHeaderViewHolder extends BaseViewHolder<BrandSkuViewModel> {

    @BindView(R.id.iv_brand_bg)
    public ImageView brandBgImageView;

    @BindView(R.id.civ_brand_icon)
    public CircleImageView brandIconIamgeView;

    @BindView(R.id.tv_brand_name)
    public TextView brandNameTextView;

    public Context context;

    public BrandHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_brand_sku_header);
        context = parent.getContext();
    }

    @Override
    public void bind(BrandSkuViewModel model) {
        // model.getCardDisplayModel() must be non-null, because each of these three lines reads
        // from it. The background uses displayLarge and the icon displayDefault.
        ImageDisplayHelper.init(context).displayLarge(brandBgImageView, model.getCardDisplayModel().getBgUrl());
        ImageDisplayHelper.init(context).displayDefault(brandIconIamgeView, model.getCardDisplayModel().getIconUrl());
        brandNameTextView.setText(model.getCardDisplayModel().getCardName());
    }
}
