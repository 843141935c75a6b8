/*
 * Adapts a mixed list of HomeDataViewModel entries (supplier rows, a text row and SPU product
 * rows) on top of FavouriteAdapter's edit mode and selectedIds. onCreateViewHolder picks a holder
 * by the entry's type, and bindItem wires each kind. A supplier row's checkbox and click come back
 * through SupplierCheckListener and SupplierItemClickListener to onSupplierChecked and
 * onSupplierItemClick. In edit mode those calls change the selection; otherwise a click opens the
 * supplier's product list through the router. SPU rows route to product detail and send click,
 * cart and exposure analytics.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.user.favourite.FavouriteAdapter;
import me.ele.youcai.restaurant.business.home.RecommendForYouViewHolder;
import me.ele.youcai.restaurant.business.home.SpuHomeViewHolder;
import me.ele.youcai.restaurant.business.home.SupplierHomeViewHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.model.HomeDataViewModel;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;
import me.ele.youcai.restaurant.view.YcCheckBox;

/**
 * 供应商列表Adapter
 */

public class SupplierListAdapter extends FavouriteAdapter<HomeDataViewModel> {


    public SupplierListAdapter(Context context) {
        super(context);
    }

    /**
     * Only supplier and SPU entries get work here; text entries are left as their holder created
     * them.
     */
    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // 更新holder

        if (getItemViewType(position) == HomeDataViewModel.TYPE_SUPPLIER) {
            super.bindItem(holder, position);
            // The id comes from the Supplier in the entry's data, or -1 if the data is something
            // else.
            final long id = getIdAt(position);
            YcCheckBox checkBox = (YcCheckBox) holder.itemView.findViewById(R.id.cb_my_favourite_check);
            checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

            CompoundButton.OnCheckedChangeListener listener = new SupplierCheckListener(this, id);

            checkBox.setOnUserCheckedChangeListener(listener);
            // Restoring the state from selectedIds keeps a recycled row from showing the previous
            // supplier's check mark.
            checkBox.setChecked(selectedIds.contains(id));
            // The listener is replaced on every supplier bind; each instance holds only this
            // adapter, so all of them behave the same.
            setItemClickListener(new SupplierItemClickListener(this));
        }

        if (getItemViewType(position) == HomeDataViewModel.TYPE_SPU) {

            SpuHomeViewHolder spuHolder = (SpuHomeViewHolder) holder;
            spuHolder.bind(getItem(position));
            // The offset is measured from spuStartIndex, which setItems sets to the item count
            // plus one; it feeds the "(3,n)" position_id strings below.
            final int spuPosition = position - spuStartIndex;

            spuHolder.getCategoryHolder().itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click event is sent before the validity check, so taps on invalid SPUs
                    // are still counted; those then show a toast and are not routed.
                    String time = String.valueOf(System.currentTimeMillis());
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_HOME,
                            SpmConfig.SPM_ITEM_SKU_CLICK_549,
                            ImmutableMap.of("time", time, "position_id", String.format("(3,%s)", String.valueOf(spuPosition)),
                                    "sku_id", String.valueOf(spuHolder.getSpu().getSelectSku().getSkuId()), "product_id", String.valueOf(spuHolder.getSpu().getId())));
                    if (spuHolder.getSpu().isInValid()) {
                        ToastUtils.showShort(R.string.this_good_is_invalid);
                        return;
                    }
                    //使用路由
                    RouteRequest request = RouteRequest.from(SupplierListAdapter.this.getContext(), "youcai://main/productdetail");
                    // Product detail is opened with the SPU's reference SKU id, not the selected
                    // SKU id sent in the click event.
                    request
                            .putExtra("sku_id", spuHolder.getSpu().getRefSkuId())
                            .open();
                }
            });


            // Only onCartModifyResult has a body; the other callbacks are accepted and ignored.
            spuHolder.setSkuOperationListener(new BaseSkuOperationView.OnSkuOperationListener() {


                @Override
                public void onModify(CartSku cartSku, int qty) {

                }


                @Override
                public void onPopupMultiDialog() {

                }

                @Override
                public void onMultiAddCart(View anim, Spu spu) {

                }

                @Override
                public void onMinus(CartSku cartSku, int qty) {

                }

                @Override
                public void onIncrease(CartSku cartSku, int qty) {

                }

                @Override
                public void onCartModifyResult(CartSku cartSku, int targetQuantity, int quantity) {
                    // For example, targetQuantity 5 and quantity 3 send add_num 2 and add_result
                    // 5.
                    int addNum = targetQuantity - quantity;
                    int addResult = targetQuantity;
                    ImmutableMap<String, String> properties;
                    // supplier_id is included only when a supplier is attached and its id is
                    // positive; otherwise the same event is sent without it.
                    if (cartSku.getSupplierDto() != null && cartSku.getSupplierDto().getSupplierId() > 0) {
                        properties = ImmutableMap.<String, String>of("supplier_id", String.valueOf(cartSku.getSupplierDto().getSupplierId()),
                                "sku_id", String.valueOf(cartSku.getSkuId()), "add_num", String.valueOf(addNum), "add_result", String.valueOf(addResult), "cart_id", cartSku.getCartIdOrEmpty());
                    } else {
                        properties = ImmutableMap.<String, String>of("sku_id", String.valueOf(cartSku.getSkuId()), "add_num", String.valueOf(addNum), "add_result", String.valueOf(addResult), "cart_id", cartSku.getCartIdOrEmpty());
                    }
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_HOME,
                            SpmConfig.SPM_ITEM_ADD_TO_CART_549, properties);
                }
            });


            Spu spu = spuHolder.getSpu();

            // Errors while building or sending exposure data are printed and swallowed so binding
            // goes on. A null SPU or selected SKU gives skuid_list "[]", and a null SPU gives an
            // empty product_id.
            try {
                AnalyticsUtils.trackExposure(holder.itemView, SpmConfig.SPM_ITEM_SKU_SHOW_549, spuPosition,
                        ImmutableMap.of("position_id", String.format("(3,%s)", String.valueOf(spuPosition)),
                                "skuid_list", String.valueOf(Arrays.toString(spu != null && spu.getSelectSku() != null ?
                                        Collections.singletonList(spu.getSelectSku().getSkuId()).toArray() : Collections.emptyList().toArray())),
                                "product_id", String.valueOf(spu == null ? "" : spu.getId())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An expanded SPU sends a second exposure listing every SKU id, e.g. SKUs 7 and 9 give
            // "[7, 9]".
            if (spu.isExpand()) {
                List<Long> skuIds = new ArrayList<>();
                for (SkuItem skuItem : spu.getSkuList()) {
                    skuIds.add(skuItem.getSkuId());
                }
                try {
                    AnalyticsUtils.trackExposure(holder.itemView, SpmConfig.SPM_ITEM_SKU_SHOW_549, spuPosition,
                            ImmutableMap.of("position_id", String.format("(3,%s)", String.valueOf(spuPosition)),
                                    "skuid_list", Arrays.toString(skuIds.toArray()), "product_id", String.valueOf(spu.getId())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Only the id and new state are used; setSelected records them in the base selection.
     */
    public final void onSupplierChecked(long supplierId, CompoundButton buttonView, boolean isChecked) {
        setSelected(supplierId, isChecked);
    }

    public final void onSupplierItemClick(View view, int position, HomeDataViewModel item) {
        if (editMode) {
            // 编辑模式中点击时，选中点击的供应商，并更新Ui
            toggleSelection(position);
        } else {
            // 不在编辑状态中点击时，打开供应商
            onItemClicked(position, item);
        }
    }


    /**
     * Positions whose id is -1 are not suppliers and cannot be selected. Otherwise membership in
     * selectedIds is flipped, and the row is rebound so its checkbox shows the change.
     */
    @Override
    public void toggleSelection(int position) {
        long id = getIdAt(position);
        if (id == -1) {
            return;
        }

        setSelected(id, !selectedIds.contains(id));
        notifyItemChanged(position);
    }

    /**
     * -1 marks entries whose data is not a Supplier; getIdAt, toggleSelection and removeItemById
     * rely on it.
     */
    public long getIdOf(HomeDataViewModel model) {
        if (model.getData() instanceof Supplier) {
            return ((Supplier) model.getData()).getId();
        }

        return -1;
    }

    @Override
    public long getIdAt(int position) {

        // Only supplier rows look up an id; other view types return -1 without reading the data.
        if (getItemViewType(position) == HomeDataViewModel.TYPE_SUPPLIER) {
            return getIdOf(getItems().get(position));
        }
        return -1;
    }


    /**
     * Non-supplier data is ignored. A supplier opens its product list with supplier_id and
     * jump_sku_id, and then onSupplierViewed is called.
     */
    public void onItemClicked(int position, HomeDataViewModel item) {
        if (item.getData() instanceof Supplier) {
            Supplier s = (Supplier) item.getData();
            RouteRequest routerRequest = RouteRequest.from(getContext(), "youcai://main/vegetablelist");
            routerRequest
                    .putExtra("supplier_id", s.getId())
                    .putExtra("jump_sku_id", s.getJumpSkuId())
                    .open();
            onSupplierViewed((Supplier) item.getData(), position);
        }
    }

    /**
     * Does nothing here; a subclass may override it to react after a supplier is opened.
     */
    public void onSupplierViewed(Supplier supplier, int position) {
    }

    /**
     * A view type other than the three handled ones returns null.
     */
    public BaseViewHolder<HomeDataViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<HomeDataViewModel> baseViewHolder = null;
        if (viewType == HomeDataViewModel.TYPE_SUPPLIER) {
            baseViewHolder = new SupplierHomeViewHolder(parent, new SupplierItemHolder(parent));
        } else if (viewType == HomeDataViewModel.TYPE_TEXT) {
            baseViewHolder = new RecommendForYouViewHolder(parent);
        } else if (viewType == HomeDataViewModel.TYPE_SPU) {
            baseViewHolder = new SpuHomeViewHolder(parent, new me.ele.youcai.restaurant.bu.shopping.category.CategorySpuViewHolder(parent));
        }

        return baseViewHolder;
    }

    /**
     * The scan stops at the first entry that is not a supplier, so only suppliers placed before
     * any text or SPU entry can be removed. Only the first matching entry is removed, and the loop
     * ends right after removal, so the changed list is not iterated further.
     */
    @Override
    public void removeItemById(long id) {
        for (HomeDataViewModel m : items) {
            long itemId = getIdOf(m);
            if (itemId == -1) {
                break;
            }
            if (itemId == id) {
                items.remove(m);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The type comes from each model's type field, which holder creation, binding and id lookup
     * all depend on.
     */
    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).type;
    }

    public int spuStartIndex;

    /**
     * spuStartIndex is recomputed on every call, e.g. 11 for a list of 10 entries.
     */
    @Override
    public void setItems(List items) {
        super.setItems(items);
        spuStartIndex = items.size() + 1;
    }
}
