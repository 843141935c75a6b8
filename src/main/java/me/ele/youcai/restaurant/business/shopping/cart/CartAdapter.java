/*
 * Flattens cart baskets plus loose SKUs into one row list for a RecyclerView, where each row's
 * CartItem type picks its view holder. setData rebuilds the rows and a basket map keyed by active
 * id. updateBasket, selectAll and setAllSelected change check state through that map and then
 * refresh. After data or mode changes, updateSelectionState tells the listener whether every valid
 * SKU is selected, along with the current all-selected mode. getSelectedSkus reads the chosen SKUs
 * back for checkout-style callers.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;

/**
 * 购物车适配器
 */
public class CartAdapter extends BaseRecyclerAdapter<CartItem> {

    private static final String TAG = "CartAdapter";

    /**
     * Mode flag: it picks the row list handed to setItems, how SKU selection is judged, and
     * whether selectAll changes state locally or through the cart API.
     */
    private boolean allSelected = false;
    /**
     * Baskets from the last setData, keyed by active id cast to int; the loose-SKU group is never
     * stored here.
     */
    private SparseArray<CartBasket> baskets;
    /**
     * setData fills visibleItems and allItems with the same rows.
     */
    private List<CartItem> visibleItems;
    private List<CartItem> allItems;
    private CartManager actionHandler;
    private CartSelectionListener selectionListener;

    /**
     * Set by ComponentInjector in the constructor through CartAdapterComponent; selectAll needs it
     * outside all-selected mode.
     */
    @Inject
    CartManager2 cartManager;

    public CartAdapter(Context context, CartManager actionHandler) {
        super(context);
        this.actionHandler = actionHandler;
        ComponentInjector.inject(this, UiConstants.instance);
        baskets = new SparseArray<>();
        visibleItems = new ArrayList<>();
        allItems = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        CartItem item = getItem(position);
        // A row's checked flag is true when the next row has the same view type, so the last row
        // of each run is false; types 0,0,2 give true, false, false.
        if (position != getItemCount() - 1 && getItem(position).getType() == getItem(position + 1).getType()) {
            item.setChecked(true);
        } else {
            item.setChecked(false);
        }
        holder.bind(item);
    }

    @Override
    public BaseViewHolder<CartItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 4 share CartSkuViewHolder; the footer and gift-tips holders are the only
        // ones built without a reference to this adapter.
        switch (viewType) {
            case 0:
                return new CartSkuViewHolder(parent, this.actionHandler, this);
            case 1:
                return new CartItemHeaderHolder(parent, this.actionHandler, this);
            case 2:
                return new CartFooterViewHolder(parent, this.actionHandler);
            case 3:
                return new CartItemActivityHolder(parent, this.actionHandler, this);
            case 4:
                return new CartSkuViewHolder(parent, this.actionHandler, this);
            case 5:
                return new FullGiftTipsViewHolder(parent, this.actionHandler);
            default:
                return null;
        }
    }

    public void setSelectionListener(CartSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 设置数据源
     */
    public void setData(@NonNull List<CartBasket> basketList, @NonNull List<CartSku> skuList) {
        // All three collections are cleared first, so each call replaces the cart rather than
        // appending to it.
        visibleItems.clear();
        allItems.clear();
        baskets.clear();

        for (CartBasket basket : basketList) {
            List<CartItem> items = new ArrayList<>();
            // Row order per basket: header, then for each activity a group row, its SKUs and
            // either its gifts or a promotion row, then the basket's plain SKUs.
            items.add(CartItem.ofBasket(basket));
            // 活动
            for (CartActivityItem2 cartActivityItem : basket.getActivities()) {
                items.add(CartItem.ofPromotionGroup(basket, cartActivityItem));
                for (CartSku sku : cartActivityItem.getCartSkus()) {
                    // For type 40, which the code labels a full-gift activity, SKUs become
                    // ordinary SKU rows; other types use special SKU rows.
                    if (cartActivityItem.getType() == 40) {
                        items.add(CartItem.ofSku(basket, sku));
                    } else {
                        items.add(CartItem.ofSpecialSku(basket, sku));
                    }
                }
                if (cartActivityItem.getType() == 40) {
                    // 满赠活动
                    if (cartActivityItem.getGifts() != null) {
                        for (GiftModel gift : cartActivityItem.getGifts()) {
                            items.add(CartItem.ofGift(basket, gift));
                        }
                    }
                } else {
                    items.add(CartItem.ofPromotion(basket, cartActivityItem));
                }
            }
            for (CartSku sku : basket.getItems()) {
                items.add(CartItem.ofSku(basket, sku));
            }

            allItems.addAll(items);

            // The long active id is cast to int, so ids with equal low 32 bits share one slot and
            // the later basket replaces the earlier.
            baskets.put((int) basket.getActiveId(), basket);

            visibleItems.addAll(items);
        }

        // Loose SKUs sit under one header made from CartBasket.EMPTY and are not put in baskets,
        // so updateSelectionState and selectAll skip them.
        if (!skuList.isEmpty()) {
            List<CartItem> items = new ArrayList<>();
            items.add(CartItem.ofBasket(CartBasket.EMPTY));
            for (CartSku sku : skuList) {
                items.add(CartItem.ofSku(CartBasket.EMPTY, sku));
            }

            allItems.addAll(items);
            visibleItems.addAll(items);
        }

        setItems(allSelected ? allItems : visibleItems);
        updateSelectionState();
    }

    /**
     * 更新指定的购物车
     */
    public void updateBasket(long basketId, int material, boolean checked) {
        final CartBasket basket = baskets.get((int) basketId);
        if (basket == null) {
            return;
        }

        // A material of zero or less applies to the whole basket; a positive value targets one SKU
        // inside it.
        if (material <= 0) {
            basket.setAllChecked(checked);
        } else {
            basket.setSkuChecked(material, checked);
        }

        updateSelectionState();
        notifyDataSetChanged();
    }

    /**
     * 切换购物车的选取状态
     */
    public void selectAll(boolean checked) {
        // In all-selected mode the change is applied locally and redrawn at once; otherwise each
        // basket's checked SKUs go to the server and nothing is redrawn here.
        if (isAllSelected()) {
            for (int i = 0; i < baskets.size(); i++) {
                final CartBasket basket = baskets.get(baskets.keyAt(i));
                if (basket == null) {
                    continue;
                }
                basket.setAllChecked(checked);
            }
            notifyDataSetChanged();
        } else {
            List<CartSku> allSkus = new ArrayList<>();
            for (int i = 0; i < baskets.size(); i++) {
                final CartBasket basket = baskets.get(baskets.keyAt(i));
                if (basket == null) {
                    continue;
                }
                basket.setAllChecked(checked);
                allSkus.addAll(basket.getCheckedSkus());
            }
            cartManager.updateSkus(getContext(), allSkus, checked);
        }
    }

    /**
     * 更新购物车选取状态，包括单个购物车的选取状态与全选状态
     */
    private void updateSelectionState() {
        if (selectionListener == null) {
            return;
        }

        boolean selected = true;
        for (int i = 0; i < baskets.size(); i++) {
            final CartBasket basket = baskets.get(baskets.keyAt(i));
            // A basket counts only if its status is normal or all-selected mode is on; invalid
            // SKUs never clear the flag, and with no baskets the result stays true.
            if (basket.isStatusNormal() || isAllSelected()) {
                for (CartSku sku : basket.getItems()) {
                    if (!sku.isSelectedOrChecked(isAllSelected()) && sku.isValid()) {
                        selected = false;
                    }
                }
            }
        }
        selectionListener.onSelectionChanged(selected, allSelected);
    }

    /**
     * 切换所有
     *
     * @return 切换后的全选状态
     */
    public boolean toggleSelectAll() {
        return setAllSelected(!allSelected);
    }

    /**
     * 设置全选状态
     */
    public boolean setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;

        for(CartItem i : allItems){
            i.updateBasket(); //更新商品
        }

        setItems(allSelected ? allItems : visibleItems);
        updateSelectionState();
        return allSelected;
    }

    /**
     * 返回选中的商品，并为每个商品设置所属的购物车
     */
    @NonNull
    public List<CartSku> getSelectedSkus() {
        List<CartSku> selectedSkus = new ArrayList<>();

        // Walks visibleItems in both modes, so loose SKUs are included; the basket is set on every
        // valid SKU, even one then dropped.
        for (CartItem item : visibleItems) {
            final CartSku sku = item.getSku();
            if (!item.isSkuValid(isAllSelected()) || sku == null) {
                continue;
            }

            sku.setBasket(item.getBasket());
            // All-selected mode keeps every valid SKU; normal mode also needs a valid basket and a
            // purchasable SKU.
            if (isAllSelected()) {
                selectedSkus.add(sku);
            } else {
                if (item.isBasketValid() && sku.isPurchasable()) {
                    selectedSkus.add(sku);
                }
            }
        }
        return selectedSkus;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * 选择状态改变回调接口
     */
    public interface CartSelectionListener {
        /**
         * allChecked is the scan result from updateSelectionState; all is the adapter's
         * all-selected mode.
         */
        void onSelectionChanged(boolean allChecked, boolean all);
    }
}
