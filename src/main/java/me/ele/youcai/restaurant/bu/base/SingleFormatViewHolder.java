/*
 * A compound view that shows one SKU format. It inflates its layout, binds its children with
 * ButterKnife, and bindItem fills the package price, unit price and labels. It then shows either
 * the purchase control or the out-of-stock status. A listener set through
 * setOnSkuOperationListener before bindItem is passed on to the purchase control.
 */
package me.ele.youcai.restaurant.bu.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ele.wp.common.commonutils.DensityUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.vegetable.LabelAdapter;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.view.AutoFlowLayout;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.RoundSkuOperationView;

public class SingleFormatViewHolder extends RelativeLayout {


    @BindView(R.id.rtv_unit_price)
    public RichTextView unitPriceRtv;
    @BindView(R.id.afl_label)
    public AutoFlowLayout labelAfl;
    @BindView(R.id.rtv_package_price)
    public TextView skuPriceRtv;
    @BindView(R.id.rov_purchase)
    public RoundSkuOperationView purchaseRov;
    @BindView(R.id.tv_sku_status)
    public TextView skuStatusTv;

    public BaseSkuOperationView.OnSkuOperationListener operationListener;

    public SingleFormatViewHolder(Context context) {
        super(context);
        init();
    }

    public SingleFormatViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleFormatViewHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Binding must follow inflation, because the bound child views exist only once the layout
        // has been inflated into this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_single_format, this);
        setPadding(0, DensityUtils.dp2px(getContext(), 8.0F), 0, DensityUtils.dp2px(getContext(), 8.0F));
        ButterKnife.bind(this);
    }

    public void setOnSkuOperationListener(BaseSkuOperationView.OnSkuOperationListener mOnSkuOperationListener) {
        operationListener = mOnSkuOperationListener;
    }

    /**
     * A null item returns early and leaves the previous content shown.
     */
    public void bindItem(SkuItem skuItem, String isOneStraight) {
        if (skuItem == null) {
            return;
        }

        // INVISIBLE rather than GONE keeps the price's space in the layout when both unit strings
        // are empty.
        if (TextUtils.isEmpty(skuItem.getUnit()) && TextUtils.isEmpty(skuItem.getShoppingUnit()))
            skuPriceRtv.setVisibility(View.INVISIBLE);
        else {
            skuPriceRtv.setVisibility(View.VISIBLE);
            // With a positive conversion rate the text is the formatted price plus a formatted
            // unit; otherwise it is the per string plus the raw unit. The shopping unit follows in
            // parentheses in both cases.
            skuPriceRtv.setText(String.format("%s%s%s",
                    skuItem.getConversionRate() > 0 ? getContext().getString(R.string.rmb_price, skuItem.getDisplayPrice()) : getContext().getString(R.string.per),
                    skuItem.getConversionRate() > 0 ? getContext().getString(R.string.unit, skuItem.getUnit()) : skuItem.getUnit(),
                    String.format("(%s)", skuItem.getShoppingUnit())
            ));
        }
        // When a conversion rate is set, the suffix comes from isOneStraight, or is empty if that
        // is blank; otherwise it is the item's unit. The line price is shown only when
        // isShowLinePrice is true.
        unitPriceRtv.setAllText(skuItem.getDisplayUnitPrice(),
                skuItem.isSetConversionRate() ? TextUtils.isEmpty(isOneStraight) ? "" : getContext().getString(R.string.unit, isOneStraight) : getContext().getString(R.string.unit, skuItem.getUnit()),
                skuItem.isShowLinePrice() ? getContext().getString(R.string.rmb_price, skuItem.getDisplayLinePrice()) : ""
        );

        // Cleared first so labels from an earlier bind do not remain when the view is reused.
        labelAfl.clearViews();
        labelAfl.setAdapter(new LabelAdapter(skuItem.getLabelList(getContext(), false, true), getContext()));
        labelAfl.setVisibility(View.VISIBLE);

        if (skuItem.isOutOfStock()) {
            purchaseRov.setVisibility(View.GONE);
            skuStatusTv.setVisibility(View.VISIBLE);
        } else {
            purchaseRov.setVisibility(View.VISIBLE);
            skuStatusTv.setVisibility(View.GONE);

            purchaseRov.bindSku(skuItem);
            // A null listener leaves any listener set earlier on the purchase control in place.
            if (operationListener != null) {
                purchaseRov.setOnSkuOperationListener(operationListener);
            }
        }
    }

}
