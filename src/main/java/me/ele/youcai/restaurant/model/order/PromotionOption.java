/*
 * Holds one discount option offered at checkout, such as a coupon or an activity, with its
 * amounts, usability, selection state, shared option numbers and gifts. The getters stand in
 * defaults when fields are null: empty lists for shared numbers and aggregation entries, and 0 for
 * the amounts. For an aggregated option, getIdsByType and getAmountByType search the aggregation
 * entries and return the ids or amount of the first entry whose type matches. getGiftIdList
 * flattens the gifts into their activity ids.
 */
package me.ele.youcai.restaurant.model.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.business.shopping.cart.GiftModel;

public class PromotionOption implements Serializable {
    /** 优惠项的编号 **/
    public int no;
    /**
     * Boxed, so it may be null; setId has both a long and a Long overload that store into it.
     */
    public Long id;
    /** 聚合红包,取决于PromotionType,其中当前红包数有多种子类型时，id对应的是多个id **/
    public List<AggregationInformation> aggregationInformations;
    public String name;
    /** 红包类型 **/
    public int promotionType;
    /** 红包的子类型 **/
    public int subPromotionType;
    /** 本次最大可使用金额，红包金额 **/
    public BigDecimal maxReliefAmount;
    /** 与此优惠项共享使用的其他优惠项编号 **/
    public List<Integer> sharedPromotionNo;

    /**
     * Actual relief for this option. getReliefAmount reads it as a double and treats null as 0.
     */
    public BigDecimal reliefAmount;
    /**
     * Defaults to true, so an option built with the no-argument constructor or the (isUseCoupon,
     * isSelected) constructor counts as usable unless it is set otherwise.
     */
    public boolean usable = true;
    public String unusableReason;
    /** 是否是聚合红包 **/
    public boolean aggregation = false;

    /** 优惠券是否被选中 **/
    public boolean isSelected;

    /** 是否使用优惠券 **/
    public boolean isUseCoupon = true;

    /** 优惠项的赠品信息 **/
    public List<GiftModel> gifts;

    /**
     * Leaves isUseCoupon at its default of true. Use the six-argument form to set it.
     */
    public PromotionOption(String name, BigDecimal reliefAmount, boolean usable, String unusableReason,
                           boolean isSelected) {
        this.name = name;
        this.reliefAmount = reliefAmount;
        this.usable = usable;
        this.unusableReason = unusableReason;
        this.isSelected = isSelected;
    }

    public PromotionOption(String name, BigDecimal reliefAmount, boolean usable, String unusableReason,
                           boolean isSelected, boolean isUseCoupon) {
        this.name = name;
        this.reliefAmount = reliefAmount;
        this.usable = usable;
        this.unusableReason = unusableReason;
        this.isSelected = isSelected;
        this.isUseCoupon = isUseCoupon;
    }

    /**
     * Only the two flags are set. The name, amounts and lists stay null, and the getters turn them
     * into empty or zero values.
     */
    public PromotionOption(boolean isUseCoupon, boolean isSelected) {
        this.isUseCoupon = isUseCoupon;
        this.isSelected = isSelected;
    }

    public PromotionOption() {

    }

    public List<GiftModel> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftModel> gifts) {
        this.gifts = gifts;
    }

    /**
     * Builds a new list on each call, returned empty when there are no gifts. Gifts whose actId is
     * null are skipped, so gifts with actIds 7, null and 9 give [7, 9].
     */
    public List<Long> getGiftIdList() {
        List<Long> giftIds = new ArrayList<>();
        if (getGifts() == null || getGifts().size() == 0) {
            return giftIds;
        }
        for (GiftModel giftModel : getGifts()) {
            if (giftModel.getActId() != null) {
                giftIds.add(giftModel.getActId());
            }
        }
        return giftIds;
    }


    public int getNo() {
        return no;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getSharedPromotionNo() {
        // The fresh list returned for a null field is not stored, so anything added to it is not
        // kept. Call setSharedPromotionNo to change the field.
        return sharedPromotionNo == null ? new ArrayList<>() : sharedPromotionNo;
    }

    /**
     * Converts the BigDecimal to a double for callers that work in doubles, with null read as 0.
     */
    public double getReliefAmount() {
        return reliefAmount == null ? 0 : reliefAmount.doubleValue();
    }

    public boolean isUsable() {
        return usable;
    }

    public String getUnusableReason() {
        return unusableReason;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUseCoupon() {
        return isUseCoupon;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getSubPromotionType() {
        return subPromotionType;
    }

    public void setSubPromotionType(int subPromotionType) {
        this.subPromotionType = subPromotionType;
    }

    public void setSharedPromotionNo(List<Integer> sharedPromotionNo) {
        this.sharedPromotionNo = sharedPromotionNo;
    }

    public void setReliefAmount(BigDecimal reliefAmount) {
        this.reliefAmount = reliefAmount;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setUnusableReason(String unusableReason) {
        this.unusableReason = unusableReason;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUseCoupon(boolean useCoupon) {
        isUseCoupon = useCoupon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the ids of the first aggregation entry whose type equals the argument. When there
     * are no entries or none match, it returns the immutable Collections.emptyList(). For example,
     * with entries of types COUPON and ACT, passing PromotionType.ACT yields the second entry's
     * ids.
     */
    public List<Long> getIdsByType(int promotionType) {
        if (CollectionUtils.isEmpty(getAggregationInformations())) {
            return Collections.emptyList();
        }
        for (AggregationInformation information : getAggregationInformations()) {
            if (information.getPromotionType() == promotionType) {
                return information.getIds();
            }
        }

        return Collections.emptyList();
    }

    public boolean isAggregation() {
        return aggregation;
    }

    public void setAggregation(boolean aggregation) {
        this.aggregation = aggregation;
    }

    public double getMaxReliefAmount() {
        // Null is treated as 0, the same as in getReliefAmount.
        return maxReliefAmount == null ? 0 : maxReliefAmount.doubleValue();
    }

    public void setMaxReliefAmount(BigDecimal maxReliefAmount) {
        this.maxReliefAmount = maxReliefAmount;
    }

    public List<AggregationInformation> getAggregationInformations() {
        // Like getSharedPromotionNo, a null field yields a new unstored list.
        return aggregationInformations == null ? new ArrayList<>() : aggregationInformations;
    }

    public void setAggregationInformations(List<AggregationInformation> aggregationInformations) {
        this.aggregationInformations = aggregationInformations;
    }

    /**
     * Searches the entries the same way as getIdsByType, but returns the matching entry's relief
     * amount, or BigDecimal.ZERO when none matches.
     */
    public BigDecimal getAmountByType(int promotionType) {
        if (CollectionUtils.isEmpty(getAggregationInformations())) {
            return BigDecimal.ZERO;
        }
        for (AggregationInformation information : getAggregationInformations()) {
            if (information.getPromotionType() == promotionType) {
                return information.getReliefAmount();
            }
        }

        return BigDecimal.ZERO;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so null lists and amounts show as "null" rather than the defaults
        // the getters return.
        return "PromotionOption{" +
                "no=" + no +
                ", id=" + id +
                ", aggregationInformations=" + aggregationInformations +
                ", name='" + name + '\'' +
                ", promotionType=" + promotionType +
                ", subPromotionType=" + subPromotionType +
                ", maxReliefAmount=" + maxReliefAmount +
                ", sharedPromotionNo=" + sharedPromotionNo +
                ", reliefAmount=" + reliefAmount +
                ", usable=" + usable +
                ", unusableReason='" + unusableReason + '\'' +
                ", aggregation=" + aggregation +
                ", isSelected=" + isSelected +
                ", isUseCoupon=" + isUseCoupon +
                ", gifts=" + gifts +
                '}';
    }
}
