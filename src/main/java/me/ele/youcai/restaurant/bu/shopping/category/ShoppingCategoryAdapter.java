/*
 * Feeds the category page's RecyclerView with product rows and flash-sale section headers,
 * choosing a holder for each view type and wiring analytics onto each product row as it binds. The
 * mode field selects which exposure event product rows report and whether selection clicks are
 * tracked, so set it before rows bind. Header rows start a countdown offset by the seconds since
 * the adapter was created.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.annotations.Fix;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.base.AbstractSkuHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SeckillSectionHeaderViewHolder;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.StoreCommenData;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

/**
 * data adapter for category page
 */
public class ShoppingCategoryAdapter extends BaseRecyclerAdapter<StoreCommenData> {

    /**
     * Creation time in milliseconds. elapsedSeconds measures from here, so the header countdown
     * reflects the adapter's age.
     */
    public long createdAt = System.currentTimeMillis();
    /**
     * A value of 1 switches product rows to the alternate exposure event and to selection
     * tracking. Any other value uses the default event.
     */
    public int mode = 0;

    public ShoppingCategoryAdapter(Context context) {
        super(context);
    }

    @Fix
    @Override
    public BaseViewHolder<StoreCommenData> onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("InstantFix","onCreateViewHolder");
        // Only the flash-sale type gets a header. Every other type, including the per-position
        // types from getItemViewType, becomes a product row.
        if (viewType == StoreCommenData.TYPE_SECKILL) {
            return new SeckillSectionHeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.header_seckill_section, parent, false));
        }
        return new SpuItemViewHolder(parent, new CategorySpuViewHolder(parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SpuItemViewHolder) {
            // The base adapter binds first, so that getSpu returns this position's product. A null
            // product leaves the row without analytics.
            super.onBindViewHolder(viewHolder, position);
            final SpuItemViewHolder spuViewHolder = (SpuItemViewHolder) viewHolder;
            final Spu spu = spuViewHolder.getSpu();
            if (spu == null) {
                return;
            }

            // Collects every sku id for the exposure event. Arrays.toString turns ids 11 and 12
            // into "[11, 12]".
            List<Long> skuIds = new ArrayList<Long>();
            for (SkuItem item : spu.getSkuList()) {
                skuIds.add(item.getSkuId());
            }

            if (mode == 1) {
                try {
                    // For position 5 the event carries position_id "(0,5)", and sku_id is empty
                    // when no sku is selected. An exception is printed and binding continues.
                    AnalyticsUtils.trackExposure(viewHolder.itemView, SpmConfig.SPM_ITEM_SKU_SHOW_743, position, ImmutableMap.of("position_id", String.format("(0,%s)", String.valueOf(position)),
                            "skuid_list", Arrays.toString(skuIds.toArray()),
                            "sku_id", String.valueOf(spu.getSelectSku() == null ? "" : spu.getSelectSku().getSkuId()), "product_id", String.valueOf(spu.getId())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Selection clicks are tracked only in mode 1, with the product and supplier ids.
                spuViewHolder.setListener(new SpuItemViewHolder.OnSpuSelectedListener() {
                    @Override
                    public void onSelected() {
                        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.PAGE_SHOP_DETAIL, SpmConfig.SPM_ITEM_SKU_CLICK_743,
                                ImmutableMap.of("product_id", String.valueOf(spu.getId()), "supplier_id", String.valueOf(spu.getSupplierDto().getSupplierId())));
                    }
                });
            } else {
                try {
                    AnalyticsUtils.trackExposure(viewHolder.itemView,SpmConfig.SPM_ITEM_SKU_SHOW_365, position, ImmutableMap.of("position_id", String.format("(0,%s)", String.valueOf(position)),
                            "skuid_list", Arrays.toString(skuIds.toArray()),
                            "sku_id", String.valueOf(spu.getSelectSku() == null ? "" : spu.getSelectSku().getSkuId()), "product_id", String.valueOf(spu.getId())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Listeners are set on every bind because holders are reused. Each closure captures
            // this position's spu, so events report the right product. A null expanded product is
            // reported with an empty product id and supplier 0.
            spuViewHolder.getHolder().setExpandListener(new AbstractSkuHolder.OnSpuExpandListener() {
                @Override
                public void onExpand(Spu spuExpand) {
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_CATEGORY, SpmConfig.SPM_ITEM_CLICK_SPU_365,
                            ImmutableMap.of("product_id", String.valueOf(spuExpand==null?"":spuExpand.getId()),
                                    "supplier_id", String.valueOf(spuExpand == null?0L:spuExpand.getSupplierDto().getSupplierId())));
                }
            });
            // Of the cart callbacks, only the modify result is tracked.
            spuViewHolder.getHolder().setOperationListener(new BaseSkuOperationView.OnSkuOperationListener() {
                @Override
                public void onPopupMultiDialog() {
                }

                @Override
                public void onMinus(CartSku skuItem, int newCount) {
                }

                @Override
                public void onIncrease(CartSku skuItem, int newCount) {
                }

                @Override
                public void onModify(CartSku skuItem, int newCount) {
                }

                @Override
                public void onCartModifyResult(CartSku skuItem, int newCount, int originCount) {
                    // add_num is the change in quantity: raising 3 to 5 sends 2, and lowering it
                    // sends a negative number. Missing product or supplier data falls back to 0 or
                    // an empty string.
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_CATEGORY, SpmConfig.SPM_ITEM_ADD_TO_CART_365,
                            ImmutableMap.of("supplier_id", String.valueOf(spu != null && spu.getSupplierDto() != null ? spu.getSupplierDto().getSupplierId() : 0L),
                                    "sku_id", String.valueOf(spu == null ? "" : spu.getSkuIdList()), "product_id", String.valueOf(spu == null ? "" : spu.getId()),
                                    "add_num", String.valueOf(newCount - originCount), "cart_id", skuItem.getCartIdOrEmpty()));
                }

                @Override
                public void onMultiAddCart(View view, Spu spu) {

                }
            });

        }

        if (viewHolder instanceof SeckillSectionHeaderViewHolder) {
            super.onBindViewHolder(viewHolder, position);
            ((SeckillSectionHeaderViewHolder) viewHolder).startCountDown(elapsedSeconds(), this);
        }
    }

    public int elapsedSeconds() {
        // Integer division truncates, so 90,500 ms since creation gives 90.
        return (int) ((System.currentTimeMillis() - createdAt) / 1000);
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    @Fix
    @Override
    public int getItemViewType(int position) {
        Log.e("InstantFix", "getItemViewType");
        // A multi-format product gets a type tied to its position: position 4 gives 6. This keeps
        // each multi-format row's holder apart from the other multi-format rows. An exception in
        // the check is logged, and the item's own type is used.
        try {
            if (getItem(position).type == StoreCommenData.TYPE_NORMEL && getItem(position).getData() != null && (getItem(position).getData() instanceof Spu)) {
                if (((Spu) getItem(position).getData()).isMultiFormat()) {
                    return position + 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("InstantFix", "getItemViewTypeFailed");
        }
        // Single-format products, headers and non-product data use the item's own type field.
        return getItem(position).type;
    }
}
