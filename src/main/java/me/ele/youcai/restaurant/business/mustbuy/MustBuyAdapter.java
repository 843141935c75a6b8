/*
 * Adapts the shared SKU section list to the selected-products page. It reuses the parent's header
 * and item views and restyles each header. For each item it sets new listeners on the holder: one
 * opens product detail, and others report analytics events under the excellent-choice page. It
 * also registers an exposure event for the item. Only one item view type and one header type, 0,
 * are declared.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.base.AbstractSkuHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SectionViewHolder;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuItemViewHolder;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuSectionListAdapter;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

/**
 * 精选界面的第三级列表
 *
 */
public class MustBuyAdapter extends SkuSectionListAdapter {
    /**
     * Holds the same activity that is passed to the parent constructor, typed as a plain Context.
     */
    public Context context;

    public MustBuyAdapter(FragmentActivity activity) {
        super(activity);
        context = activity;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        View recycledView = super.getSectionHeaderView(section, convertView, parent);

        // The parent must have set a SectionViewHolder as the view tag, or this cast fails.
        SectionViewHolder sectionViewHolder = (SectionViewHolder) recycledView.getTag();
        TextView tvSection = sectionViewHolder.getDescriptionView();

        // The object returned by getSectionItemCount gives the header text through getName.
        tvSection.setText(getSectionItemCount(section).getName());
        tvSection.setTextSize(14);
        tvSection.setTextColor(Color.parseColor("#6E645B"));
        // The height is given in dp and converted to pixels, so on a screen with density 2 a
        // height of 30 dp becomes 60 px.
        tvSection.setHeight(ViewUtils.dp2px(activity, 30));
        recycledView.setBackgroundColor(Color.parseColor("#ffffff"));
        return recycledView;
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, final ViewGroup parent) {
        // The parent creates or recycles the view, and the listeners below are set again on every
        // bind.
        View item = super.getItemView(section, position, convertView, parent);
        final SkuItemViewHolder itemViewHolder = (SkuItemViewHolder) item.getTag();
        itemViewHolder.setSpuSelectionListener(new SkuItemViewHolder.SpuSelectionListener() {

            @Override
            public void onSpuClick(Spu spu) {
                // An invalid product only shows a toast, with no navigation and no click event.
                if (spu.isInValid()) {
                    ToastUtils.showShort(R.string.this_good_is_invalid);
                    return;
                }

                // When the parent's activity is null the detail page is skipped, but the click is
                // still reported.
                if (activity != null) {
                    RouteRequest routeRequest = RouteRequest.create(activity, "youcai://main/productdetail");
                    // The detail page is opened with the SPU's referenced SKU id, while the event
                    // below reports the SPU id.
                    routeRequest.putParam("sku_id", spu.getRefSkuId()).open();
                }
                // skuid_list is the SKU id list as Arrays.toString renders it, for example "[101,
                // 102]".
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_EXCELLENT_CHOICE, SpmConfig.SPM_ITEM_SKU_CLICK_785_2
                        , ImmutableMap.of("product_id", String.valueOf(spu.getId())
                                , "skuid_list", Arrays.toString(spu.getSkuIdList().toArray())));
            }
        });
        itemViewHolder.setExpandListener(new AbstractSkuHolder.OnSpuExpandListener() {
            @Override
            public void onExpand(Spu spu) {
                // supplier_id becomes an empty string when the SPU has no supplier.
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_EXCELLENT_CHOICE, SpmConfig.SPM_ITEM_CLICK_SPU_785
                        , ImmutableMap.of("product_id", String.valueOf(spu.getId())
                               , "supplier_id", String.valueOf(spu.getSupplierDto() == null ? "" : spu.getSupplierDto().getSupplierId())));
            }
        });
        itemViewHolder.setOperationListener(new BaseSkuOperationView.OnSkuOperationListener() {
            @Override
            public void onMinus(CartSku sku, int num) {

            }

            @Override
            public void onIncrease(CartSku sku, int num) {

            }

            @Override
            public void onModify(CartSku sku, int num) {

            }

            @Override
            public void onMultiAddCart(View view, Spu spu) {
                // Reports the SKU currently selected on the SPU.
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_EXCELLENT_CHOICE, SpmConfig.SPM_ITEM_MULTIPLE_SPEC_BUTTON_785
                        , ImmutableMap.of("sku_id", String.valueOf(spu.getSelectSku().getSkuId())
                                , "supplier_id", String.valueOf(spu.getSupplierDto() == null ? "" : spu.getSupplierDto().getSupplierId())));
            }

            @Override
            public void onPopupMultiDialog() {

            }

            @Override
            public void onCartModifyResult(CartSku sku, int quantity, int num) {
                HashMap<String, String> params = new HashMap<>();
                // The supplier_id key is added only for a supplier with a positive id, and is
                // otherwise absent.
                if (sku.getSupplierDto() != null && sku.getSupplierDto().getSupplierId() > 0) {
                    params.put("supplier_id", String.valueOf(sku.getSupplierDto().getSupplierId()));
                }
                params.put("sku_id", String.valueOf(sku.getSkuId()));
                // With quantity 5 and num 3, add_num is "2" and add_result is "5".
                params.put("add_num", String.valueOf(quantity - num));
                params.put("add_result", String.valueOf(quantity));
                params.put("cart_id", sku.getCartIdOrEmpty());

                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_EXCELLENT_CHOICE, SpmConfig.SPM_ITEM_ADD_TO_CART_785, params);

            }

        });

        // position_id is formatted as "(section,position)", for example "(1,4)". With no SPU,
        // skuid_list is "[]" and product_id is empty.
        AnalyticsUtils.trackExposure(item, SpmConfig.SPM_ITEM_SKU_SHOW_785, position
                , ImmutableMap.of("position_id", String.format("(%s,%s)", String.valueOf(section), String.valueOf(position))
                        , "skuid_list", String.valueOf(Arrays.toString((itemViewHolder.getSpu() == null ? Collections.emptyList() : itemViewHolder.getSpu().getSkuIdList()).toArray()))
                        , "product_id", String.valueOf(itemViewHolder.getSpu() == null ? "" : itemViewHolder.getSpu().getId())));
        return item;
    }

    @Override
    public int getItemViewTypeCount() {
        // Items and headers each use a single view type.
        return 1;
    }

    @Override
    public int getSectionHeaderViewType(int section) {
        return 0;
    }
}
