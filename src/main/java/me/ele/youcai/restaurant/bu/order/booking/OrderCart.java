/*
 * Holds an order being confirmed (its supplier groups, chosen coupon tickets, platform promotion
 * options and cart items) and derives counts, money totals and request payloads from them. Totals
 * are split by each supplier's online-pay flag. The online total subtracts non-platform tickets,
 * the offline total subtracts the ticket matched by supplier id, and getPayableAmount subtracts
 * supplier promotion amounts plus a usable platform promotion, then floors the result at zero.
 * Tickets live in one HashSet that setCouponTickets refills and replaceCouponTicket edits, so
 * every total reflects the tickets held at call time. Promotion id sets and amount lists come only
 * from selected options that are both usable and marked to use a coupon.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.business.shopping.cart.NewShopActivityModel;
import me.ele.youcai.restaurant.http.api.CartApi;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.model.OrderSkuItem;
import me.ele.youcai.restaurant.model.OrderSupplier;
import me.ele.youcai.restaurant.model.order.AggregationInformation;
import me.ele.youcai.restaurant.model.order.PromotionOption;
import me.ele.youcai.restaurant.model.order.StoreOption;
import me.ele.youcai.restaurant.utils.DecimalUtils;

/**
 * Order being confirmed: its suppliers with their SKU lines, the chosen coupons and platform
 * promotions, and the money totals derived from them. Money sums go through DecimalUtils
 * add/subtract rather than plain double arithmetic.
 */
public class OrderCart implements Serializable {

    /**
     * Either JSON key fills this list. Most methods iterate it with no null check, so it must stay
     * non-null; only getPromotionIdSets and getAggregatedAmounts guard against null.
     */
    @SerializedName(alternate = "order_items", value = "orderItems")
    public List<OrderSupplier> suppliers;
    
    @SerializedName("activity")
    public NewShopActivityModel activity;

    @SerializedName("activityIds")
    public long[] activityIds;

    @SerializedName("platformPromotionOption")
    public List<PromotionOption> platformPromotionOptions;

    /**
     * A set, so an equal ticket added twice is held once. Its iteration order is unspecified,
     * which decides the ticket getPlatformTicket and getTicketBySupplierId return when several
     * match.
     */
    public Set<CouponTicket> couponTickets = new HashSet<>();

    public List<CartApi.CartItem> cartItems;

    /**
     * Passes empty lists, an empty id array and a fresh activity model, so none of these starts
     * null.
     */
    public OrderCart() {
        this(new ArrayList<>(), new NewShopActivityModel(), new long[0],
                new ArrayList<>(), new ArrayList<>());
    }

    public OrderCart(List<OrderSupplier> suppliers, NewShopActivityModel activity, long[] activityIds,
                     List<PromotionOption> platformPromotionOptions, List<CartApi.CartItem> cartItems) {
        // Replaces a null list with an empty one because the totals loop over suppliers unguarded.
        this.suppliers = suppliers == null ? new ArrayList<OrderSupplier>() : suppliers;
        this.activity = activity;
        this.activityIds = activityIds;
        this.platformPromotionOptions = platformPromotionOptions == null ? new ArrayList<>() : platformPromotionOptions;
        // activity and cartItems are kept as passed, possibly null; getCartItems substitutes an
        // empty list for a null value.
        this.cartItems = cartItems;
    }

    /**
     * Returns (number of SKU lines, sum of their quantities). For example, lines of quantity 3 and
     * 2 in one supplier and 5 in another give (3, 10).
     */
    public Pair<Integer, Integer> countItems() {
        int quantity = 0;
        int size = 0;
        for (OrderSupplier supplier : suppliers) {
            for (OrderSkuItem item : supplier.getOrderSkuItems()) {
                quantity += item.getQuantity();
            }
            size += supplier.getOrderSkuItems().size();
        }
        return new Pair<>(size, quantity);
    }

    /**
     * Sums price plus delivery of online-paying suppliers, then subtracts every non-platform
     * ticket held, except tickets of offline-paying suppliers. The result is not floored at zero.
     */
    public double getOnlinePayTotal() {
        double result = 0;
        for (OrderSupplier supplier : suppliers) {
            if (supplier.isOnlinePay()) {
                result = DecimalUtils.add(result, supplier.getOriginPrice());
                result = DecimalUtils.add(result, supplier.getDeliveryFee());
            }
        }
        // A ticket whose supplier id matches no listed supplier is still subtracted, because
        // isOfflineSupplier is true only for a listed offline supplier. For example, price 100
        // plus fee 5 minus a 10 ticket gives 95.
        for (CouponTicket couponTicket : couponTickets) {
            if (!couponTicket.isTypePlatform() && !isOfflineSupplier(couponTicket.getSupplierId())) {
                result = DecimalUtils.subtract(result, couponTicket.getTicketMoney());
            }
        }
        return result;
    }

    /**
     * True only when a listed supplier has this id and pays offline; unknown ids give false.
     */
    private boolean isOfflineSupplier(int supplierId) {
        for (OrderSupplier supplier : suppliers) {
            if (!supplier.isOnlinePay() && supplier.getSupplierId() == supplierId) {
                return true;
            }
        }
        return false;
    }

    public double getOnlineDeliveryFee() {
        double deliveryFee = 0;
        for (OrderSupplier supplier : suppliers) {
            if (supplier.isOnlinePay()) {
                deliveryFee = DecimalUtils.add(deliveryFee, supplier.getDeliveryFee());
            }
        }
        return deliveryFee;
    }

    public double getOfflineDeliveryFee() {
        double deliveryFee = 0;
        for (OrderSupplier supplier : suppliers) {
            if (!supplier.isOnlinePay()) {
                deliveryFee = DecimalUtils.add(deliveryFee, supplier.getDeliveryFee());
            }
        }
        return deliveryFee;
    }

    /**
     * For each offline supplier, adds price and delivery fee and subtracts at most one ticket, the
     * first non-platform one with its id. For example, 80 + 6 − 10 = 76. The total is not floored.
     */
    public double getOfflineTotal() {
        double offlineTotal = 0;
        for (OrderSupplier supplier : suppliers) {
            if (!supplier.isOnlinePay()) {
                offlineTotal = DecimalUtils.add(offlineTotal, supplier.getOriginPrice());
                offlineTotal = DecimalUtils.add(offlineTotal, supplier.getDeliveryFee());
                CouponTicket ticket = getTicketBySupplierId(supplier.getSupplierId());
                if (ticket != null) {
                    offlineTotal = DecimalUtils.subtract(offlineTotal, ticket.getTicketMoney());
                }
            }
        }
        return offlineTotal;
    }

    /**
     * Counts every supplier regardless of pay mode and never subtracts coupon tickets. For
     * example, 100 + 8 − 5 of promotions − 10 of platform relief = 93; a negative result becomes
     * 0.
     */
    public double getPayableAmount() {
        double result = DecimalUtils.add(getOriginPriceTotal(), getDeliveryFeeTotal());
        for (OrderSupplier supplier : suppliers) {
            result = DecimalUtils.subtract(result, supplier.getPromotionAmount());
        }
        // 减去总单促销的减免金额
        if (!CollectionUtils.isEmpty(getPlatformPromotionOptions())) {
            // getPromotionReliefAmount returns 0 for an unusable option, so only a usable one
            // reduces the amount.
            result = DecimalUtils.subtract(result, getPromotionReliefAmount());
        }
        return Math.max(result, 0);
    }

    public double getOriginPriceTotal() {
        double originPriceTotal = 0;
        for (OrderSupplier supplier : suppliers) {
            originPriceTotal = DecimalUtils.add(originPriceTotal, supplier.getOriginPrice());
        }
        return originPriceTotal;
    }

    public double getDeliveryFeeTotal() {
        double deliveryFeeTotal = 0;
        for (OrderSupplier supplier : suppliers) {
            deliveryFeeTotal = DecimalUtils.add(deliveryFeeTotal, supplier.getDeliveryFee());
        }
        return deliveryFeeTotal;
    }

    @NonNull
    public List<Pair<Integer, Integer>> getSupplierKeys() {
        List<Pair<Integer, Integer>> result = new ArrayList<>();
        for (OrderSupplier supplier : getSuppliers()) {
            int supplierId = supplier.isPreferredBuy() ? 0 : supplier.getSupplierId();
            Pair<Integer, Integer> pair = new Pair<>(supplierId, supplier.isOnlinePay() ? 1 : 0);
            result.add(pair);
        }
        return result;
    }

    public List<OrderSupplier> getSuppliers() {
        return suppliers;
    }

    /**
     * Selects the first option of each non-empty promotion list and clears nothing, so an option
     * already selected elsewhere in the list stays selected.
     */
    public void selectDefaultPromotions() {
        for (OrderSupplier supplier : getSuppliers()) {
            for (StoreOption storeOption : supplier.getStoreOptionList()) {
                if (!CollectionUtils.isEmpty(storeOption.getPromotionOptionList())) {
                    storeOption.getPromotionOptionList().get(0).setSelected(true);
                }
            }
        }
    }

    /**
     * Refills the existing set instead of replacing it, so a reference from getCouponTickets stays
     * current; a null collection makes addAll throw.
     */
    public void setCouponTickets(Collection<CouponTicket> couponTickets) {
        this.couponTickets.clear();
        this.couponTickets.addAll(couponTickets);
    }

    /**
     * Either argument may be null, giving a pure add or a pure remove. Removal relies on
     * CouponTicket equality.
     */
    public void replaceCouponTicket(CouponTicket oldTicket, CouponTicket newTicket) {
        if (oldTicket != null){
            couponTickets.remove(oldTicket);
        }
        if (newTicket != null) {
            couponTickets.add(newTicket);
        }
    }

    /**
     * 获取总单促销优惠的减免金额
     */
    public double getReliefAmount() {
        // Returns −1 when there is no platform option. getPromotionReliefAmount returns 0 instead
        // and also requires the option to be usable.
        return CollectionUtils.isEmpty(platformPromotionOptions) ? -1 : platformPromotionOptions.get(0).getReliefAmount();
    }

    /**
     * Returns the live set, so changes made through it alter the totals.
     */
    public Collection<CouponTicket> getCouponTickets() {
        return couponTickets;
    }

    public double getPromotionAmountTotal() {
        double promotionAmountTotal = 0.0d;
        for (OrderSupplier supplier : suppliers) {
            promotionAmountTotal = DecimalUtils.add(promotionAmountTotal, supplier.getPromotionAmount());
        }

        return promotionAmountTotal;
    }
    
    /**
     * Adds the relief of each supplier's selected option without checking whether it is usable;
     * suppliers with no selection are skipped.
     */
    public double getSelectedReliefAmount() {
        double total = 0;
        for (OrderSupplier supplier : suppliers) {
            if (supplier.getSelectedOption() != null) {
                total = DecimalUtils.add(total, supplier.getSelectedOption().getReliefAmount());
            }
        }
        return total;
    }

    /**
     * Joins the ids of non-platform tickets with commas in set iteration order; with none, the
     * result is an empty string.
     */
    public String getCouponIdsString() {
        StringBuilder builder = new StringBuilder();
        List<CouponTicket> list = new ArrayList<>(couponTickets);
        for (int i = 0; i < list.size(); i++) {
            CouponTicket couponTicket = list.get(i);
            if (!couponTicket.isTypePlatform()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(couponTicket.getId());
            }
        }
        return builder.toString();
    }

    public List<String> getCouponIds() {
        List<String> result = new ArrayList<>();
        List<CouponTicket> list = new ArrayList<>(couponTickets);
        for (int i = 0; i < list.size(); i++) {
            CouponTicket couponTicket = list.get(i);
            if (!couponTicket.isTypePlatform()) {
                result.add(couponTicket.getId());
            }
        }
        return result;
    }

    @Nullable
    public CouponTicket getPlatformTicket() {
        for (CouponTicket couponTicket : couponTickets) {
            if (couponTicket.isTypePlatform()) {
                return couponTicket;
            }
        }
        return null;
    }

    @Nullable
    public CouponTicket getTicketBySupplierId(int supplierId) {
        for (CouponTicket couponTicket : couponTickets) {
            if (!couponTicket.isTypePlatform() && couponTicket.getSupplierId() == supplierId) {
                return couponTicket;
            }
        }
        return null;
    }

    public NewShopActivityModel getActivity() {
        return activity;
    }

    /**
     * 将供应商所选优惠的id按促销类型放入不同set中并返回
     */
    public Pair<HashSet<Long>, HashSet<Long>> getPromotionIdSets() {
        if (suppliers == null) {
            return new Pair<>(new HashSet<>(), new HashSet<>());
        }

        HashSet<Long> type2IdSet;
        HashSet<Long> type1IdSet;
        type2IdSet = new HashSet<>();
        type1IdSet = new HashSet<>();
        for (OrderSupplier supplier : suppliers) {
            if (supplier.getSelectedOption() != null && supplier.getSelectedOption().isUseCoupon()
                    && supplier.getSelectedOption().isUsable()) {
                for (AggregationInformation aggregation : supplier.getSelectedOption().getAggregationInformations()) {
                    switch (aggregation.getPromotionType()) {
                        case 1:
                            type1IdSet.addAll(supplier.getSelectedOption().getIdsByType(1));
                            break;
                        case 2:
                            type2IdSet.addAll(supplier.getSelectedOption().getIdsByType(2));
                            break;
                        default:
                            break;
                    }
                }
                // Gift ids of a qualifying option go into the type-2 set whatever its aggregation
                // types are.
                type2IdSet.addAll(supplier.getSelectedOption().getGiftIdList());
            }
        }
        return new Pair<>(type2IdSet, type1IdSet);
    }

    /**
     * Returns −1 when the first platform option is missing or unusable.
     */
    public Long getPromotionId() {
        if (!CollectionUtils.isEmpty(getPlatformPromotionOptions()) && getPlatformPromotionOptions().get(0).isUsable()) {
            return getPlatformPromotionOptions().get(0).getId();
        }
        return -1L;
    }

    public double getPromotionReliefAmount() {
        return !CollectionUtils.isEmpty(getPlatformPromotionOptions()) && getPlatformPromotionOptions().get(0).isUsable() ?
                getPlatformPromotionOptions().get(0).getReliefAmount() : 0.0d;
    }

    public List<PromotionOption> getPlatformPromotionOptions() {
        // A null field yields a new empty list that is not stored back, so additions to it are
        // lost.
        return platformPromotionOptions == null ? new ArrayList<>() : platformPromotionOptions;
    }

    /**
     * Walks suppliers in order and returns false at the first one with no selected option, even if
     * a later supplier qualifies. An empty list also gives false.
     */
    public boolean hasUsableCoupon() {
        for (OrderSupplier supplier : getSuppliers()) {
            if (supplier.getSelectedOption() == null) {
                return false;
            }
            if (supplier.getSelectedOption().isUsable() && supplier.getSelectedOption().isUseCoupon()) {
                return true;
            }
        }
        return false;
    }

    public List<CartApi.CartItem> getCartItems() {
        return cartItems == null ? new ArrayList<>() : cartItems;
    }

    public void setCartItems(List<CartApi.CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    /**
     * Builds one entry per SKU line; the same SKU under two suppliers gives two entries.
     */
    public List<OrderApi.SkuItem2> getSkuQuantityList() {
        List<OrderApi.SkuItem2> list = new ArrayList<>();
        for (OrderSupplier supplier : getSuppliers()) {
            for (OrderSkuItem skuItem : supplier.getOrderSkuItems()) {
                list.add(new OrderApi.SkuItem2(skuItem.getSkuId(), skuItem.getQuantity()));
            }
        }
        return list;
    }

    /**
     * Returns (type-2 amounts, type-1 amounts). One amount is appended per matching aggregation
     * entry, so an option with two type-1 entries contributes its type-1 amount twice.
     */
    public Pair<ArrayList<BigDecimal>, ArrayList<BigDecimal>> getAggregatedAmounts() {
        if (suppliers == null) {
            return new Pair<>(new ArrayList<BigDecimal>(), new ArrayList<BigDecimal>());
        }

        ArrayList<BigDecimal> type2Amounts = new ArrayList<>();
        ArrayList<BigDecimal> type1Amounts = new ArrayList<>();
        for (OrderSupplier supplier : suppliers) {
            if (supplier.getSelectedOption() != null && supplier.getSelectedOption().isUseCoupon()
                    && supplier.getSelectedOption().isUsable()) {
                for (AggregationInformation aggregation : supplier.getSelectedOption().getAggregationInformations()) {
                    switch (aggregation.getPromotionType()) {
                        case 1:
                            type1Amounts.add(supplier.getSelectedOption().getAmountByType(1));
                            break;
                        case 2:
                            type2Amounts.add(supplier.getSelectedOption().getAmountByType(2));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return new Pair<>(type2Amounts, type1Amounts);
    }
}
