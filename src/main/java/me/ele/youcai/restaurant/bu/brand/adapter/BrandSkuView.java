/*
 * Compound view for one SKU inside a brand card. Every constructor inflates view_brand_sku into
 * this view and binds the icon and price views. bindModel then fills them from a BrandSkuModel. A
 * null model hides the price and shows the empty-SKU drawable, so a card can show blank slots.
 */
package me.ele.youcai.restaurant.bu.brand.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.brand.BrandSkuModel;
import me.ele.youcai.restaurant.utils.GlideImageLoader;
import me.ele.youcai.restaurant.view.RichTextView;

public class BrandSkuView extends RelativeLayout {

    @BindView(R.id.iv_sku_icon)
    ImageView mBrandIconImageView;

    @BindView(R.id.rtv_sku_price)
    RichTextView mSkuPriceTextView;

    public BrandSkuView(Context context) {
        super(context);
        init(context);
    }

    public BrandSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrandSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Passing this as the root attaches the layout to this view, so the bound ids are found
        // inside it.
        View itemView = View.inflate(context, R.layout.view_brand_sku, this);
        ButterKnife.bind(this, itemView);
    }

    public void bindModel(BrandSkuModel model) {
        if (model != null) {
            GlideImageLoader.getInstance(getContext())
                    .loadWithPlaceholder(getContext(), model.getIconUrl(),
                            mBrandIconImageView, R.color.grey_light, R.drawable.ic_brand_sku_empty);

            // Visibility is restored here because an earlier null bind may have hidden the price.
            mSkuPriceTextView.setVisibility(VISIBLE);
            // The unit becomes a suffix between the two prices; unit "kg" gives "/kg ", and a null
            // or empty unit adds nothing.
            mSkuPriceTextView.setAllText(
                    model.getDisCountPrice(),
                    TextUtils.isEmpty(model.getUnit()) ? "" : String.format("/%s ", model.getUnit()),
                    model.getOriginalPrice());
        } else {
            // The icon is reset to the empty drawable so that a reused view does not keep the
            // previous SKU's image.
            mSkuPriceTextView.setVisibility(GONE);
            mBrandIconImageView.setImageResource(R.drawable.ic_brand_sku_empty);
        }
    }
}
