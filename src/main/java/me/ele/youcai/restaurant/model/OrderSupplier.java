/*
 * Holds one supplier's part of an order: its items, pay methods, delivery type and the store
 * promotion options offered for each pay method. Gson fills it, and each key accepts a camelCase
 * name or a snake_case alternate. The promotion logic shares mutable state: optionList,
 * selectedOption, selectedPayMethod, the per-pay-method cache currentPromotionList and
 * promotionOptionMap. getStorePromotionOptionList fills that state, and the selection and price
 * getters call it lazily. The item list becomes request items for OrderApi through
 * getMergedSkuItemList, and the warehouse delivery-time responses become WarehouseDetailModel rows
 * through getWarehouseList.
 */
package me.ele.youcai.restaurant.model;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.order.PromotionOption;
import me.ele.youcai.restaurant.model.order.StoreOption;
import me.ele.youcai.restaurant.model.order.WarehouseDetailModel;
import me.ele.youcai.restaurant.model.order.WarehouseDistributeTimeResponse;

public class OrderSupplier implements Serializable {

    @SerializedName(value = "deliveryType", alternate = "delivery_type")
    public DeliveryType deliveryType;

    @SerializedName(value = "skuItems", alternate = "sku_items")
    public List<OrderSkuItem> orderSkuItems;

    @SerializedName(value = "originPrice", alternate = "origin_price")
    public double originPrice;

    /**
     * Set through updateDiscount and subtracted only in getOrderDetailPrice.
     */
    @SerializedName("coupon")
    public double coupon; // 券, 用户选中的, 减免的券的金额

    @SerializedName(value = "payMethod", alternate = "pay_method")
    public List<PayMethod> payMethods;

    @SerializedName("remark")
    public String remark;

    /**
     * Set only when getStorePromotionOptionList receives a non-null pay method.
     * getPromotionOptionById reuses it to look up the option list for that method.
     */
    public PayMethod selectedPayMethod;

    @SerializedName(value = "orderId", alternate = "order_id")
    public String orderId;

    @SerializedName(value = "supplierId", alternate = "supplier_id")
    public int supplierId;

    @SerializedName(value = "supplierName", alternate = "supplier_name")
    public String supplierName;

    @SerializedName(value = "supplierMobile", alternate = "supplier_mobile")
    public String supplierMobile;



    @SerializedName(value = "storeDiscountAmount", alternate = "store_discount_amount")
    public double storeDiscountAmount; //门店级折扣金额

    @SerializedName(value = "platformDiscountAmount", alternate = "platform_discount_amount")
    public double platformDiscountAmount; // 平台优惠

    @SerializedName(value = "moneyOffDiscountAmount", alternate = "money_off_discount_amount")
    public double moneyOffDiscountAmount; // 满减

    /**
     * Unlike the fields above, only this single snake_case key is accepted.
     */
    @SerializedName(value = "item_activity_discount_amount")
    public double seckillDiscountAmount; // 活动优惠

    @SerializedName(value = "payCountdown", alternate = "pay_countdown")
    public long payCountdown; // 支付倒计时

    public int status;

    @SerializedName(value = "statusDesc", alternate = "status_desc")
    public String statusDesc;

    /**
     * Kept apart from selectedPayMethod and read by getChosePayMethod and isOnlinePay.
     */
    public PayMethod chosePayMethod;

    @SerializedName(value = "orderType", alternate = "order_type")
    public int orderType;

    public boolean isPreferredBuy() { // 是否为优采
        // Only orderType 1 counts, so the default 0 and any other value give false.
        return orderType == 1;
    }

    /**
     * Leaves orderType itself unchanged and gives each item a back-reference to this supplier. A
     * null item list means no work, because getOrderSkuItems returns an empty list.
     */
    public void updateOrderType() {
        for (OrderSkuItem item : getOrderSkuItems()) {
            item.setOrderSupplier(this);
        }
    }

    @SerializedName(value = "warehouseDistributeTimeResponses")
    public List<WarehouseDistributeTimeResponse> warehouseDistributeTimeResponseList;

    /**
     * getWarehouseList clears and refills this field, so every call returns the same list
     * instance.
     */
    public List<WarehouseDetailModel> warehouseDetailModelList = new ArrayList<>();

    @SerializedName(value = "store_promotion_option")
    public List<StoreOption> storeOptionList;

    /**
     * The option list for the current pay method. It stays null until getStorePromotionOptionList
     * first builds it.
     */
    public List<PromotionOption> optionList;

    public PromotionOption selectedOption;

    public int orderPos;

    /**
     * Keyed by whatever id is passed to setPromotionOptionMap; entries are never removed.
     */
    public Map<Integer, PromotionOption> promotionOptionMap = new HashMap<>();

    public PayMethod getChosePayMethod() {
        // Falls back to the first pay method, then to a new empty PayMethod. The fallback is not
        // stored, so chosePayMethod stays null.
        return chosePayMethod == null ? getPayMethods().size() > 0 ? getPayMethods().get(0) : new PayMethod() : chosePayMethod;
    }

    public void setChosePayMethod(PayMethod chosePayMethod) {
        this.chosePayMethod = chosePayMethod;
    }


    public double getDeliveryFee() {
        // Requires deliveryType to be non-null, and both price getters depend on this.
        return deliveryType.getDeliveryFee();
    }

    public boolean isOnlinePay() {
        if (chosePayMethod != null) {
            return chosePayMethod.isOnlinePay();
        }
        // Reads the field directly, so with nothing chosen the list must exist and hold at least
        // one method.
        return payMethods.get(0).isOnlinePay();
    }

    /**
     * Maps a pay-method id to the option list built for it, so later calls return the same list
     * instance.
     */
    public Map<Integer, List<PromotionOption>> currentPromotionList = new HashMap<>();

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        // Never returns null; a null or empty name becomes "".
        return StringUtils2.isEmpty(supplierName) ? "" : supplierName;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public List<OrderSkuItem> getOrderSkuItems() {
        // The fallback is a new list on each call, so adding to it does not change this model.
        return orderSkuItems == null ? new ArrayList<OrderSkuItem>() : orderSkuItems;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public double getPromotionAmount() {
        // getSelectedOption may build the option list as a side effect.
        return getSelectedOption() == null ? 0 : getSelectedOption().getReliefAmount();
    }

    /**
     * 券, 用户选中的, 减免的券的金额
     */
    public void updateDiscount(double coupon) {
        this.coupon = coupon;
    }

    public List<PayMethod> getPayMethods() {
        return payMethods == null ? new ArrayList<PayMethod>() : payMethods;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isOverRange = false; // 是否超出配送范围

    public boolean isOverRange() {
        return isOverRange;
    }

    public void setOverRange(boolean overRange) {
        isOverRange = overRange;
    }

    public List<PromotionOption> getStorePromotionOptionList() {
        // Builds from the first store option only on the first call, then returns the cached
        // optionList.
        return getStorePromotionOptionList(null);
    }

    public List<PromotionOption> getStorePromotionOptionList(PayMethod payMethod) {
        // Rebuilds when nothing is cached or when a pay method is given. Without a pay method it
        // copies the first store option's promotions. With one, it gathers the promotions of every
        // store option whose pay method id matches.
        if (optionList == null || payMethod != null) {
            optionList = new ArrayList<>();
            if (payMethod != null) {
                selectedPayMethod = payMethod;
            }
            if (!CollectionUtils.isEmpty(storeOptionList)) {
                if (payMethod == null) {
                    optionList.addAll(storeOptionList.get(0).getPromotionOptionList());
                } else {
                    if (currentPromotionList.containsKey(payMethod.getId())) {
                        // Returning early skips the placeholder append and the selection update,
                        // so a cached list never gets a second placeholder.
                        optionList = currentPromotionList.get(payMethod.getId());
                        return optionList;
                    } else {
                        for (StoreOption option : storeOptionList) {
                            if (option.getPayMethod().getId() == payMethod.getId()) {
                                optionList.addAll(option.getPromotionOptionList());
                            }
                        }
                    }
                }
            }

            // When no item is a sec-kill activity, a placeholder option is appended. Its second
            // flag comes from isAllPromotionUnusable over the list just built, and an empty list
            // gives false.
            if (!isExistSecKillAct()) {
                if (isAllPromotionUnusable()) {
                    optionList.add(new PromotionOption(false, true));
                } else {
                    optionList.add(new PromotionOption(false, false));
                }
            }
        }
        //设置当前选中优惠
        setSelectedStoreOption(getStoreOptionByPayMethod(payMethod));
        if (payMethod != null) {
            currentPromotionList.put(payMethod.getId(), optionList);
        }
        return optionList;
    }

    /**
     * Gives true only for a non-empty list in which no option is both usable and useCoupon. For
     * example, [usable without coupon, unusable] gives true, and an empty list gives false.
     */
    public boolean isAllPromotionUnusable() {
        if (CollectionUtils.isEmpty(optionList)) {
            return false;
        }
        for (PromotionOption option : optionList) {
            if (option.isUsable() && option.isUseCoupon()) {
                return false;
            }
        }
        return true;
    }

    private boolean isExistSecKillAct() {
        for (OrderSkuItem skuItem : getOrderSkuItems()) {
            // A sec-kill item must be an activity SKU whose act type equals the SEC_KILL type.
            if (skuItem.getSkuItemActivity().isActSku()) {
                if (skuItem.getSkuItemActivity().getActType() == CartSku.CartSkuActType.SEC_KILL.type) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Merges items by skuId into request items. For example, sku 100 normal with qty 3 and then
     * sec-kill with qty 2 and act qty 2 first gives SkuItem2(100,3). That becomes
     * ActivityItem(100,3,0,actId), then act quantity 0+2=2 and quantity 3+2=5.
     */
    public List<OrderApi.SkuItem2> getMergedSkuItemList() {
        List<OrderApi.SkuItem2> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(getOrderSkuItems())) {
            return list;
        }
        for (OrderSkuItem skuItem : getOrderSkuItems()) {
            OrderApi.SkuItem2 oldSkuItem = isContainSameSku(list, skuItem.getSkuId());
            if (oldSkuItem != null) {
                if (skuItem.isSecKillActSku()) {
                    if (!(oldSkuItem instanceof OrderApi.ActivityItem)) {
                        // Replacing at the same index keeps the merged item in first-seen order.
                        int index = list.indexOf(oldSkuItem);
                        oldSkuItem = new OrderApi.ActivityItem(skuItem.getSkuId(), oldSkuItem.getQuantity(), 0, skuItem.getSkuItemActivity().getActId());
                        list.set(index, oldSkuItem);
                    }
                    OrderApi.ActivityItem oldActSkuItem = (OrderApi.ActivityItem) oldSkuItem;
                    oldActSkuItem.setActQuantity(oldActSkuItem.getActQuantity() + skuItem.getSkuItemActivity().getActQuantity());
                    oldActSkuItem.setQuantity(oldSkuItem.getQuantity() + skuItem.getQuantity());
                    // When several sec-kill entries share a sku, the last one's activity id wins.
                    oldActSkuItem.setActivityId(skuItem.getSkuItemActivity().getActId());
                } else {
                    // A normal item merged into an existing ActivityItem adds only to the total
                    // quantity.
                    oldSkuItem.setQuantity(oldSkuItem.getQuantity() + skuItem.getQuantity());
                }
            } else {
                if (skuItem.isSecKillActSku()) {
                    list.add(new OrderApi.ActivityItem(skuItem.getSkuId(), skuItem.getQuantity(), skuItem.getSkuItemActivity().getActQuantity(), skuItem.getSkuItemActivity().getActId()));
                } else {
                    list.add(new OrderApi.SkuItem2(skuItem.getSkuId(), skuItem.getQuantity()));
                }
            }
        }
        return list;
    }

    public StoreOption selectedStoreOption;

    public void setSelectedStoreOption(StoreOption option) {
        this.selectedStoreOption = option;
    }

    public StoreOption getSelectedStoreOption() {
        return selectedStoreOption;
    }



    /**
     * Returns the first non-null store option whose pay method id matches, or null when the pay
     * method or the list is null.
     */
    public StoreOption getStoreOptionByPayMethod(PayMethod payMethod) {
        if (payMethod == null) {
            return null;
        }
        if (storeOptionList != null) {
            for (StoreOption storeOption : storeOptionList) {
                if (storeOption != null && storeOption.getPayMethod().getId() == payMethod.getId()) {
                    return storeOption;
                }
            }
        }

        return null;
    }


    /**
     * A linear scan that returns the first entry with the same skuId, so the merge is quadratic in
     * item count.
     */
    private OrderApi.SkuItem2 isContainSameSku(List<OrderApi.SkuItem2> list, long skuId) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (OrderApi.SkuItem2 skuItem : list) {
            if (skuItem.getSkuId() == skuId) {
                return skuItem;
            }
        }
        return null;
    }

    /**
     * Splits items into sec-kill and all others. Empty or null input gives two immutable empty
     * lists rather than the mutable ones.
     */
    private Pair<List<OrderSkuItem>, List<OrderSkuItem>> getSecKillActSkuList(List<OrderSkuItem> orderSkuItems) {
        List<OrderSkuItem> secKillActSkuList = new ArrayList<>();
        List<OrderSkuItem> normalActSkuList = new ArrayList<>();
        if (CollectionUtils.isEmpty(orderSkuItems)) {
            return new Pair<>(Collections.<OrderSkuItem>emptyList(), Collections.<OrderSkuItem>emptyList());
        }
        for (OrderSkuItem orderSkuItem : orderSkuItems) {
            if (orderSkuItem.isSecKillActSku()) {
                secKillActSkuList.add(orderSkuItem);
            } else {
                normalActSkuList.add(orderSkuItem);
            }
        }
        return new Pair<>(secKillActSkuList, normalActSkuList);
    }

    public List<StoreOption> getStoreOptionList() {
        // A null list becomes a new empty list each call.
        return storeOptionList == null ? new ArrayList<StoreOption>() : storeOptionList;
    }

    public void setStoreOptionList(List<StoreOption> storeOptionList) {
        this.storeOptionList = storeOptionList;
    }

    public PromotionOption getPromotionOptionById(int id) {
        // On a miss, the first option for selectedPayMethod is stored under id, which also sets
        // selectedOption. The second lookup returns the same cached list, so both calls give the
        // same element. The list must hold at least one option.
        if (promotionOptionMap.containsKey(id)) {
            return promotionOptionMap.get(id);
        } else {
            setPromotionOptionMap(id, getStorePromotionOptionList(selectedPayMethod).get(0));
            return getStorePromotionOptionList(selectedPayMethod).get(0);
        }
    }

    public void setPromotionOptionMap(int orderId, PromotionOption promotionOption) {
        // Overwrites selectedOption, so the latest call decides getPromotionAmount.
        this.selectedOption = promotionOption;
        promotionOptionMap.put(orderId, promotionOption);
    }

    public int getQuantity() {
        int result = 0;
        // Reads the field directly; a null list sums to 0.
        if (orderSkuItems != null) {
            for (OrderSkuItem orderSkuItem : orderSkuItems) {
                result += orderSkuItem.getQuantity();
            }
        }
        return result;
    }

    public double getStoreDiscountAmount() {
        return storeDiscountAmount;
    }

    //获取应结价格
    public double getOrderSettlePrice() {
        // Subtracts the selected promotion's relief, not coupon, and clamps at zero. For example,
        // 100 + 5 - 120 = -15 becomes 0.
        return Math.max(originPrice + getDeliveryFee() - getPromotionAmount(), 0);
    }

    //获取订单详情页总价计算
    public double getOrderDetailPrice() {
        // Uses the coupon amount in place of the promotion relief and is clamped at zero the same
        // way.
        return Math.max(originPrice + getDeliveryFee() - coupon, 0);
    }

    public double getPlatformDiscountAmount() {
        return platformDiscountAmount;
    }

    public double getMoneyOffDiscountAmount() {
        return moneyOffDiscountAmount;
    }

    public double getSeckillDiscountAmount() {
        return seckillDiscountAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public long getPayCountdown() {
        return payCountdown;
    }

    public int getOrderType() {
        return orderType;
    }

    public List<WarehouseDistributeTimeResponse> getWarehouseDistributeTimeResponseList() {
        return warehouseDistributeTimeResponseList == null ? new ArrayList<WarehouseDistributeTimeResponse>() : warehouseDistributeTimeResponseList;
    }

    public void setWarehouseDistributeTimeResponseList(List<WarehouseDistributeTimeResponse> warehouseDistributeTimeResponseList) {
        this.warehouseDistributeTimeResponseList = warehouseDistributeTimeResponseList;
    }

    /**
     * Gives true when there are no warehouse entries or when any entry's selected time is flagged
     * selected.
     */
    public boolean isDsitributeTimeSelected() {
        List<WarehouseDistributeTimeResponse> list = getWarehouseDistributeTimeResponseList();
        if (CollectionUtils.isEmpty(list)) {
            return true;
        }
        for (WarehouseDistributeTimeResponse warehouseDistributeTimeResponse : list) {
            if (warehouseDistributeTimeResponse.getSelectedDistributeTime().getSelected()) {
                return true;
            }
        }
        return false;
    }

    public List<WarehouseDetailModel> getWarehouseList() {
        warehouseDetailModelList.clear();
        List<WarehouseDistributeTimeResponse> list = getWarehouseDistributeTimeResponseList();
        for (WarehouseDistributeTimeResponse warehouseDistributeTimeResponse : list) {
            // Entries whose selected time text equals the localized next_day_delivery string are
            // left out. The match depends on the resource text and on UiConstants holding an
            // application context.
            if (warehouseDistributeTimeResponse.getSelectedDistributeTime().getDistributeTime().equals(UiConstants.instance.getApplicationContext().getString(R.string.next_day_delivery))) {
                continue;
            }
            warehouseDetailModelList.add(new WarehouseDetailModel(warehouseDistributeTimeResponse.getWarehouseName(), warehouseDistributeTimeResponse.getWarehouseId().toString(), warehouseDistributeTimeResponse.getSelectedDistributeTime().getDistributeTime()));
        }
        return warehouseDetailModelList;
    }

    //获取选中的优惠信息
    public PromotionOption getSelectedOption() {
        // With nothing chosen, it falls back to the first option unless the list is empty or every
        // option is unusable, which gives null. The fallback is not stored. The no-argument list
        // call can clear selectedStoreOption.
        return selectedOption == null ? getStorePromotionOptionList().size() > 0 ? (isAllPromotionUnusable() ? null : getStorePromotionOptionList().get(0)) : null : selectedOption;
    }

    public void setSelectedOption(PromotionOption selectedOption) {
        this.selectedOption = selectedOption;
    }

    public int getOrderPos() {
        return orderPos;
    }

    public void setOrderPos(int orderPos) {
        this.orderPos = orderPos;
    }
    
    public boolean isShowPromotionTip() {
        // Gives true only when a selected option exists that is both usable and uses a coupon.
        return (getSelectedOption() != null && getSelectedOption().isUsable() && getSelectedOption().isUseCoupon());
    }


}
