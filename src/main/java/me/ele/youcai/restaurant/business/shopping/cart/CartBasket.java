/*
 * Holds one cart basket as Gson fills it from the server's JSON keys, plus client-side state for
 * choosing a delivery time, and derives order validity, full-price status and checked sums from
 * those fields. storeType decides whether the warehouse or the supplier id and name is the active
 * identity. Delivery times are grouped by date into sections on first request and cached in
 * sectionedItems. The chosen time prefers a user-picked one over the one the server flags. The
 * check-state helpers walk both the plain items and the SKUs nested inside activities.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.model.cart.CartDeliveryTimeViewModel;
import me.ele.youcai.restaurant.model.cart.CartSectionVewModel;
import me.ele.youcai.restaurant.model.order.DistributeTime;
import me.ele.youcai.restaurant.utils.DecimalUtils;

public class CartBasket implements Serializable {
    /**
     * The static block below sets storeType to -1 on this instance, and hasStoreType compares
     * against that value, so any basket whose storeType is -1 counts as having no store type.
     */
    public final static CartBasket EMPTY = new CartBasket();// 空的购物车实例，storeType、supplierId、warehouseId均为-1

    static {
        EMPTY.storeType = -1;
        EMPTY.supplierId = -1;
        EMPTY.warehouseId = -1;
    }

    @SerializedName("storeType")
    public int storeType; // 为1时使用仓库的id和名称
    @SerializedName("supplierId")
    public long supplierId; // 供应商ID
    @SerializedName("supplierName")
    public String supplierName; // 供应商名称
    @SerializedName("warehouseId")
    public long warehouseId; // 仓库ID
    @SerializedName("warehouseName")
    public String warehouseName; // 仓库名称
    @SerializedName("warehouseDesc")
    public String warehouseDesc; // 仓库描述
    @SerializedName("deliveryType")
    public int deliveryType;
    @SerializedName("status")
    public int status; // 购物车状态
    @SerializedName("deliveryPriceLimit")
    public double deliveryPriceLimit; // 起送价
    @SerializedName("discountPrice")
    public double discountPrice; // 折扣价格
    @SerializedName("settlePrice")
    public double settlePrice; // 实付金额
    @SerializedName("totalPrice")
    public double totalPrice; // 总金额
    @SerializedName("totalQuantity")
    public int totalQuantity; // 总商品数
    @SerializedName("checkedQuantity")
    public int checkedQuantity; // 勾选商品数
    @SerializedName("checkedPrice")
    public double checkedPrice; // 勾选金额
    @SerializedName("items")
    public List<CartSku> items; // 商品
    @SerializedName("activities")
    public List<CartActivityItem2> activities; // 活动
    @SerializedName("gifts")
    public List<GiftModel> gifts; // 礼品
    @SerializedName("addOn")
    public int addOn;
    @SerializedName("fullPrice")
    public boolean fullPrice; // 是否满减
    @SerializedName("checked")
    public int checked;
    @SerializedName("tips")
    public String tips; // 提示信息
    @SerializedName("distributeTimeInfoList")
    public List<DistributeTime> distributeTimes;
    /**
     * Built by the first call to getSectionedDeliveryTimes and reused afterwards, so later changes
     * to distributeTimes show up only if this is set back to null.
     */
    public LinkedHashMap<CartSectionVewModel, List<CartDeliveryTimeViewModel>> sectionedItems;
    /**
     * The user's choice, set through setPickedDistributeTime; getSelectedDistributeTime returns it
     * ahead of the server-flagged time.
     */
    public DistributeTime pickedDistributeTime;
    public DistributeTime selectedDistributeTime; // 服务器选中

    public CartBasket() {
    }

    public boolean hasStoreType() {
        // For example, storeType 0 or 1 gives true, and -1 gives false.
        return this.storeType != EMPTY.storeType;
    }

    public boolean isTypeOne() {
        return this.storeType == 1;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public long getActiveId() {
        // storeType 1 returns warehouseId; any other value, including -1, returns supplierId.
        return isTypeOne() ? warehouseId : supplierId;
    }

    public String getActiveName() {
        return isTypeOne() ? warehouseName : supplierName;
    }

    public long getWarehouseId() {
        return warehouseId;
    }


    public boolean hasWarehouseDesc() {
        return StringUtils2.isNotEmpty(warehouseDesc) && isTypeOne();
    }

    public String getWarehouseDesc() {
        return warehouseDesc;
    }


    public int getStatus() {
        return status;
    }

    public boolean isValidForOrder() {
        // Needs status 0 and a storeType other than -1.
        return isStatusNormal() && hasStoreType();
    }

    public boolean isStatusNormal() {
        return status == 0;
    }

    public boolean isInvalid() {
        // This is not the negation of isValidForOrder: a basket with storeType -1 is neither valid
        // nor invalid.
        return !isStatusNormal() && hasStoreType();
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public boolean isAddOn() {
        return addOn == 1;
    }

    public String getTips() {
        return tips;
    }

    public boolean isFullPrice() {
        return fullPrice;
    }

    public boolean isFullPriceReached() {
        // An add-on basket always counts as reached. Otherwise, when delivery times exist, the
        // selected time's own flag decides, giving false if none is selected. The basket-level
        // fullPrice applies only when there are no delivery times.
        return isAddOn() || (hasDistributeTimes() ? (getSelectedDistributeTime() != null
                && getSelectedDistributeTime().isFullPrice()) : isFullPrice());
    }

    public String getDeliveryPriceLimitText() {
        return StringUtils2.formatPrice(deliveryPriceLimit);
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getCheckedQuantity() {
        return checkedQuantity;
    }

    public List<CartSku> getItems() {
        // When items is null a new empty list is returned, so anything added to it is not kept on
        // the basket.
        return items == null ? new ArrayList<CartSku>() : items;
    }


    /**
     * Getter
     */
    public int getStoreType() {
        return storeType;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getWarehouseDescText() {
        return warehouseDesc;
    }

    public double getDeliveryPriceLimit() {
        return deliveryPriceLimit;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getCheckedPrice() {
        return checkedPrice;
    }

    public List<CartActivityItem2> getActivities() {
        return activities == null ? new ArrayList<CartActivityItem2>() : activities;
    }

    public List<GiftModel> getGifts() {
        return gifts;
    }

    public int getAddOn() {
        return addOn;
    }

    public int getChecked() {
        return checked;
    }

    public double getSettlePrice() {
        return settlePrice;
    }

    public List<DistributeTime> getDistributeTimes() {
        // The fallback list is immutable, so callers must not add to it.
        return distributeTimes == null ? Collections.<DistributeTime>emptyList() : distributeTimes;
    }

    public boolean hasDistributeTimes() {
        return getDistributeTimes().size() > 0;
    }

    public LinkedHashMap<CartSectionVewModel, List<CartDeliveryTimeViewModel>> getSectionedDeliveryTimes() {
        if (sectionedItems == null) {
            sectionedItems = new LinkedHashMap<>();
            for (DistributeTime it : getDistributeTimes()) {
                // Only the first delivery time gets a section key flagged true. Whether later
                // times on the same date merge into an existing section depends on how
                // CartSectionVewModel keys compare. indexOf rescans the whole list for each entry.
                CartSectionVewModel key = new CartSectionVewModel(it.getStartMonthAndDay(), getDistributeTimes().indexOf(it) == 0);
                if (sectionedItems.containsKey(key)) {
                    List<CartDeliveryTimeViewModel> deliveryTimes = sectionedItems.get(key);
                    if (deliveryTimes != null) {
                        // A row is highlighted when its time is full-price or the whole basket is
                        // an add-on.
                        deliveryTimes.add(new CartDeliveryTimeViewModel(it, it.getStartYMD(), it.getStartEndTime(), it.getTips(), it.isFullPrice() || isAddOn()));
                    }
                } else {
                    List<CartDeliveryTimeViewModel> deliveryTimes = new ArrayList<>();
                    deliveryTimes.add(new CartDeliveryTimeViewModel(it, it.getStartYMD(), it.getStartEndTime(), it.getTips(), it.isFullPrice() || isAddOn()));
                    sectionedItems.put(key, deliveryTimes);
                }
            }
        }
        return sectionedItems;
    }


    public DistributeTime getSelectedDistributeTime() {
        // Returns null whenever there are no delivery times, even if a time was picked.
        if (CollectionUtils.isEmpty(getDistributeTimes())) {
            return null;
        }
        if (pickedDistributeTime == null) {
            return findSelectedDistributeTime();
        }
        return pickedDistributeTime;
    }

    public DistributeTime findSelectedDistributeTime() {
        // A found time is cached. If no entry is flagged, this stays null and the list is scanned
        // again on each call. The loop does not break, so the last flagged entry wins.
        if (selectedDistributeTime == null) {
            for (DistributeTime it : getDistributeTimes()) {
                if (it.getSelected()) {
                    selectedDistributeTime = it;
                }
            }
        }
        return selectedDistributeTime;
    }

    public void setPickedDistributeTime(DistributeTime distributeTime) {
        this.pickedDistributeTime = distributeTime;
    }

    @NonNull
    public List<CartSku> getCheckedSkus() {
        // Selection is not tested here; SKUs from both plain items and activities are kept only
        // when isPurchasable holds.
        List<CartSku> skus = new ArrayList<>();
        for (CartSku sku : getItems()) {
            if (sku.isPurchasable()) {
                skus.add(sku);
            }
        }
        for (CartActivityItem2 activity : getActivities()) {
            for (CartSku sku : activity.getCartSkus()) {
                if (sku.isPurchasable()) {
                    skus.add(sku);
                }
            }
        }
        return skus;
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public double getTotalPriceAmount() {
        return totalPrice;
    }

    public double getSettlePriceAmount() {
        return settlePrice;
    }

    public String getCheckedPriceText() {
        return StringUtils2.formatMoney(checkedPrice);
    }

    /**
     * Counts plain items only; activity SKUs are left out. Sums go through DecimalUtils.add, not
     * plain double addition.
     */
    public double sumCheckedSubtotal() {
        double checkedSum = 0;
        for (CartSku sku : getItems()) {
            // Only plain items that are both selected and purchasable are summed.
            if (sku.isSelectedOrChecked(false) && sku.isPurchasable()) {
                checkedSum = DecimalUtils.add(checkedSum, sku.getSubtotal());
            }
        }
        return checkedSum;
    }

    public void setSkuChecked(int skuId, boolean checked){
        // Within items and within each activity, the loop stops at the first matching id, so an id
        // present in several activities is set in each of them.
        for (CartSku sku : getItems()) {
            if(sku.getSkuId() == skuId){
                sku.setSelected(checked);
                break;
            }
        }
        for(CartActivityItem2 item : getActivities()){
            for(CartSku cartSku : item.getCartSkus()){
                if(cartSku.getSkuId() == skuId){
                    cartSku.setSelected(checked);
                    break;
                }
            }
        }
    }

    public void setAllChecked(boolean checked){
        for(CartSku sku : getItems()){
            sku.setSelected(checked);
        }
        for(CartActivityItem2 item : getActivities()){
            for(CartSku cartSku : item.getCartSkus()){
                cartSku.setSelected(checked);
            }
        }
    }

    public boolean isAllChecked(boolean filtered){
        // An empty cart returns true. Any item that fails isSelectedOrChecked with the given
        // filter ends the check early.
        for(CartSku sku : getItems()){
            if(!sku.isSelectedOrChecked(filtered)) return false;
        }
        if(activities != null){
            for(CartActivityItem2 item : activities){
                for(CartSku cartSku : item.getCartSkus()){
                    if(!cartSku.isSelectedOrChecked(filtered)) return false;
                }
            }
        }
        return true;

    }

    /**
     * Unlike setAllChecked(false), this clears plain items only; activity SKUs keep their state.
     */
    public void uncheckAll(){
        for(CartSku sku : getItems()){
            sku.setSelected(false);
        }
    }

    public boolean isWarehouseReady() {
        // Needs storeType 1 and a non-empty warehouseDesc, the same condition as hasWarehouseDesc.
        return isTypeOne() && !StringUtils2.isEmpty(warehouseDesc);
    }
}
