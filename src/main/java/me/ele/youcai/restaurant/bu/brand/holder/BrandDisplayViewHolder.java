/*
 * Binds one CardDisplayModel into a brand card: background and icon images loaded through
 * GlideImageLoader, the card name and a GallerySkuView row of products. The four view fields are
 * assigned by BrandDisplayViewHolder_ViewBinding from their @BindView ids. A tap on any product
 * opens the brand's detail page through the fragment passed to the constructor.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.brand.detail.BrandDetailFragment;
import me.ele.youcai.restaurant.model.brand.BrandSkuModel;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.utils.GlideImageLoader;
import me.ele.youcai.restaurant.view.GallerySkuView;

public class BrandDisplayViewHolder extends BaseViewHolder<CardDisplayModel> {

    public Fragment fragment;
    public CardDisplayModel cardModel;

    @BindView(R.id.iv_brand_bg)
    public ImageView mBrandBgImageView;

    @BindView(R.id.civ_brand_icon)
    public ImageView mBrandIconImageView;

    @BindView(R.id.tv_brand_name)
    public TextView mBrandNameTextView;

    @BindView(R.id.gsv_sku_row)
    public GallerySkuView mSkuRowView;

    public BrandDisplayViewHolder(ViewGroup parent, int layoutId, Fragment fragment) {
        super(parent, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void bind(CardDisplayModel cardModel) {
        // Stored in a field because the click listener reads it at tap time, so a reused holder
        // opens the card bound most recently.
        this.cardModel = cardModel;
        GlideImageLoader.getInstance(getContext()).loadImageResult(getContext()
                , cardModel.getBgUrl(), mBrandBgImageView);

        GlideImageLoader.getInstance(getContext()).loadImageResult(getContext()
                , cardModel.getIconUrl(), mBrandIconImageView);

        mBrandNameTextView.setText(cardModel.getCardName());

        mSkuRowView.update(cardModel);

        // Each bind replaces the previous listener. The tapped BrandSkuModel is not used, so every
        // product in the row opens the same brand detail.
        mSkuRowView.setOnItemClickListener(new GallerySkuView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BrandSkuModel model) {
                BrandDetailFragment.openDetail(fragment, BrandDisplayViewHolder.this.cardModel);
            }
        });
    }

}
