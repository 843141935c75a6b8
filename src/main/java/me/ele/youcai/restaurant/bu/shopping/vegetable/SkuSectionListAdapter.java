/*
 * Backs a sectioned list in which each CategoryGroup in categoryGroups is one section: its header
 * is drawn from the group as a VegetableCategory, and its rows are the group's Spu entries.
 * Headers get one of two holder types, picked by whether the category id is -3, which the code
 * marks as a flash-sale group. Rows use SkuItemViewHolder, whose listeners either open the product
 * detail route or send analytics events. The constructor fills the injected CartManager through
 * ComponentInjector, and setCategoryGroups supplies the data and refreshes the list. locateSku
 * turns a product id into a position in a flattened list where each header counts as one row.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.yc.views.SectionAdapter;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.base.AbstractSkuHolder;
import me.ele.youcai.restaurant.base.BaseSectionViewHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.CountDownTimer2;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

public class SkuSectionListAdapter extends SectionAdapter {

    public static final String TAG = "SkuSectionListAdapter";

    /**
     * Construction time in milliseconds. getElapsedSeconds counts from it, and setCategoryGroups
     * does not reset it, so the count keeps running when new data is loaded.
     */
    public long loadTime = System.currentTimeMillis();

    public Activity activity;
    @Inject
    public CartManager cart;
    public List<CategoryGroup> categoryGroups;
    /**
     * Public and not assigned in this class; cancelRequest leaves it alone when it is null.
     */
    public CountDownTimer2 requestTask;
    public int groupPosition;

    public SkuSectionListAdapter(FragmentActivity activity) {
        this.activity = activity;
        // Runs the component's inject method on this adapter, which fills the @Inject field cart.
        ComponentInjector.inject(this, UiConstants.instance);
    }

    @Override
    public Object getSectionItem(int section, int position) {
        // Items are Spu objects, looked up through getSpu with no bounds or null check.
        return getSpu(section, position);
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public Supplier supplier;

    @Override
    public View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parent) {
        BaseSectionViewHolder sectionViewHolder;
        // Remembered as the group of the last drawn header.
        this.groupPosition = groupPosition;
        // Despite its name, getSectionItemCount returns the CategoryGroup itself, typed as
        // VegetableCategory.
        VegetableCategory vegetableCategory = getSectionItemCount(groupPosition);
        // A recycled header view carries its holder in its tag, so that holder is bound again
        // instead of a new one being created.
        if (convertView != null && convertView.getTag() instanceof BaseSectionViewHolder) {
            sectionViewHolder = (BaseSectionViewHolder) convertView.getTag();
        } else {
            // id 为 -3 的分组是秒杀活动
            if ((int) vegetableCategory.getId() != -3) {
                sectionViewHolder = new SectionViewHolder(parent);
            } else {
                sectionViewHolder = new SecKillActivitySectionHeaderViewHolder(parent);
            }
        }
        sectionViewHolder.bind(this, groupPosition, vegetableCategory);
        return sectionViewHolder.getItemView();
    }

    /**
     * Returns -3 for the flash-sale category and -1 for any other, which gives the two header
     * kinds that getSectionViewTypeCount reports.
     */
    public int getSectionViewType(int position) {
        VegetableCategory vegetableCategory = getSectionItemCount(position);
        return vegetableCategory.getId() == -3L ? -3 : -1;
    }

    public int getElapsedSeconds() {
        // Integer division truncates, so 12,500 ms after construction gives 12.
        return (int) ((System.currentTimeMillis() - loadTime) / 1000);
    }

    /**
     * 分组头的展示类型数量
     */
    @Override
    public int getSectionViewTypeCount() {
        return 2;
    }

    @Override
    public int computeSectionCount() {
        // Before setCategoryGroups is called the list is null, so there are zero sections.
        return categoryGroups != null ? categoryGroups.size() : 0;
    }

    @Override
    public int getItemViewTypeInSection(int section, int position) {
        Spu spu = getSpu(section, position);
        // Returns -4 for a multi-format Spu and -5 otherwise, including when getSpu returns null.
        if (spu != null && spu.isMultiFormat()) {
            return -4;
        } else {
            return -5;
        }
    }

    @Override
    public long getSectionItemId(int section, int position) {
        // Packs section and position into one id, so section 2, position 7 gives 200007. The ids
        // stay distinct for positions below 100000.
        return section * 100000 + position;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        SkuItemViewHolder skuItemViewHolder;

        if (convertView != null && convertView.getTag() instanceof SkuItemViewHolder) {
            skuItemViewHolder = (SkuItemViewHolder) convertView.getTag();
        } else {
            skuItemViewHolder = new SkuItemViewHolder(parent);
            // Listeners are attached only when a holder is first created; a recycled holder keeps
            // the ones it already has.
            skuItemViewHolder.setSpuSelectionListener(new SkuItemViewHolder.SpuSelectionListener() {

                @Override
                public void onSpuClick(Spu spu) {
                    // An invalid product only shows a toast and does not navigate.
                    if (spu.isInValid()) {
                        ToastUtils.showShort(R.string.this_good_is_invalid);
                        return;
                    }
                    if (activity != null) {
                        // Opens the product detail route keyed by the Spu's reference sku id;
                        // nothing happens if no activity was given.
                        RouteRequest.of(activity, "youcai://main/productdetail").withParam("sku_id", Integer.valueOf(spu.getRefSkuId()))
                                .open();
                    }
                }
            });
            skuItemViewHolder.setExpandListener(new AbstractSkuHolder.OnSpuExpandListener() {

                @Override
                public void onExpand(Spu spu) {
                    // supplier_id is sent as an empty string when the Spu has no supplier DTO.
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.PAGE_SHOP_DETAIL, SpmConfig.SPM_ITEM_CLICK_SPU_743,
                            ImmutableMap.of("product_id", String.valueOf(spu.getId()), "supplier_id",
                                    spu.getSupplierDto() == null ? "" : String.valueOf(spu.getSupplierDto().getSupplierId())));
                }
            });
            skuItemViewHolder.setOperationListener(new BaseSkuOperationView.OnSkuOperationListener() {

                @Override
                public void onMultiAddCart(View v, Spu spu) {
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.PAGE_SHOP_DETAIL,
                            SpmConfig.SPM_ITEM_MULTIPLE_SPEC_BUTTON_743, ImmutableMap.of("sku_id", String.valueOf(spu.getSelectSku().getSkuId()), "supplier_id",
                                    String.valueOf(spu.getSupplierDto() == null ? "" : spu.getSupplierDto().getSupplierId())));
                }

                @Override
                public void onCartModifyResult(CartSku cartSku, int quantityAfterAdd, int quantityBeforeAdd) {
                    ImmutableMap imm;

                    // supplier_id is added only when a supplier with a positive id exists. add_num
                    // is the change in quantity, so going from 1 to 3 sends add_num 2 and
                    // add_result 3.
                    if (cartSku.getSupplierDto() != null && cartSku.getSupplierDto().getSupplierId() > 0) {
                        imm = ImmutableMap.of("supplier_id",
                                String.valueOf(cartSku.getSupplierDto().getSupplierId()), "sku_id",
                                String.valueOf(cartSku.getSkuId()), "add_num",
                                String.valueOf(quantityAfterAdd - quantityBeforeAdd), "add_result",
                                String.valueOf(quantityAfterAdd), "cart_id",
                                cartSku.getCartIdOrEmpty());
                    } else {
                        imm = ImmutableMap.of("sku_id", String.valueOf(cartSku.getSkuId()),
                                "add_num", String.valueOf(quantityAfterAdd - quantityBeforeAdd), "add_result",
                                String.valueOf(quantityAfterAdd), "cart_id",
                                cartSku.getCartIdOrEmpty());
                    }

                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.PAGE_SHOP_DETAIL, SpmConfig.SPM_ITEM_ADD_TO_CART_743, imm);
                }

                // These cart callbacks are left empty; only onCartModifyResult and onMultiAddCart
                // report anything.
                @Override
                public void onMinus(CartSku sku, int currentQuantity) {
                }

                @Override
                public void onIncrease(CartSku sku, int currentQuantity) {
                }

                @Override
                public void onModify(CartSku sku, int currentQuantity) {
                }

                @Override
                public void onPopupMultiDialog() {
                }
            });
        }

        Spu spu = getSpu(section, position);
        // Exposure is tracked only while the activity on top of ActivityStack is a
        // SkuListActivity.
        if (ActivityStack.getInstance().currentActivity() != null && ActivityStack.getInstance().currentActivity() instanceof SkuListActivity) {
            List<Long> skuList = new ArrayList<>();
            for (SkuItem skuItem : spu.getSkuList()) {
                skuList.add(skuItem.getSkuId());
            }
            // position_id is formatted as "(section,position)", for example "(1,4)". skuid_list is
            // the array form of the sku ids, for example "[101, 102]".
            AnalyticsUtils.trackExposure(skuItemViewHolder == null ? convertView : skuItemViewHolder.itemView, SpmConfig.SPM_ITEM_SKU_SHOW_743,
                    position, ImmutableMap.of("position_id", String.format("(%s,%s)", String.valueOf(section), String.valueOf(position)),
                            "skuid_list", Arrays.toString(skuList.toArray()), "product_id", String.valueOf(spu.getId())));
        }

        if (skuItemViewHolder != null) {
            if (spu != null) {
                // 是否参加了秒杀活动
                skuItemViewHolder.secKillMode = spu.getSelectSku().isJoinSeckillAct()
                        && getSectionItemCount(section).getId() == -3L;
            }
            skuItemViewHolder.bind(spu);
        }
        return skuItemViewHolder == null ? null : skuItemViewHolder.itemView;
    }

    public Spu getSpu(int section, int position) {
        // Unlike getItemCountInSection, this has no guard and throws when categoryGroups is null
        // or the section is out of range.
        return categoryGroups.get(section).getSpu(position);
    }

    @Override
    public int getItemCountInSection(int section) {
        // A null list or an out-of-range section yields 0 items instead of an exception.
        if (categoryGroups != null && section >= 0 && section < categoryGroups.size()) {
            return categoryGroups.get(section).getSize();
        } else {
            return 0;
        }
    }

    public void setCategoryGroups(List<CategoryGroup> categoryGroups) {
        // A null argument becomes an empty list. A non-null list is kept by reference, so clear()
        // later empties the caller's list too.
        this.categoryGroups = categoryGroups == null ? new ArrayList<CategoryGroup>() : categoryGroups;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list in place and notifies; when no list was ever set, it does nothing.
        if (categoryGroups != null) {
            categoryGroups.clear();
            notifyDataSetChanged();
        }
    }

    public void cancelRequest() {
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    private boolean isLastItem(int groupPosition, int itemPosition) {
        // True when itemPosition is the last index or beyond it; for a list of 5, itemPosition 4
        // gives true.
        return CollectionUtils.sizeOf(categoryGroups.get(groupPosition).getSpuList()) <= itemPosition + 1;
    }

    /**
     * 根据 sku，定位对应的 group 以及 child
     *
     * @return 如果找不到，同单返回 {0,0}
     */
    public int[] locateSku(long skuId) {
        // Counts each group header as one row, with children following it. For groups A (2 items)
        // and B (3 items), the second item of B is found at child 5: A's header is 0, its items 1
        // and 2, B's header 3, then B's items 4 and 5. That returns {1,5}. A hot-sale group is
        // skipped as a single block of header plus size and is never searched. A miss returns
        // {0,0}, the same value as the first group's header.
        int groupCount = 0;
        int childCount = -1;
        for (int i = 0; i < categoryGroups.size(); i++) {
            groupCount++;
            childCount++;
            //如果分类组是热销组，则把组和子项相加，视为一个组
            if (categoryGroups.get(i).isHotSale()) {
                childCount += categoryGroups.get(i).getSize();
            } else {
                for (int j = 0; j < categoryGroups.get(i).getSize(); j++) {
                    childCount++;
                    if (skuId == getSpu(i, j).getId()) {
                        return new int[]{groupCount - 1, childCount};
                    }
                }
            }
        }
        return new int[]{0, 0};
    }

    public VegetableCategory getSectionItemCount(int groupPosition) {
        // No bounds check; an index outside categoryGroups throws.
        return categoryGroups.get(groupPosition);
    }
}
