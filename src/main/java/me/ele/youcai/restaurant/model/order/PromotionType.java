/*
 * Integer codes for PromotionOption.promotionType: coupon, activity and aggregated coupon. The
 * codes are not consecutive.
 */
package me.ele.youcai.restaurant.model.order;

import java.io.Serializable;

public class PromotionType implements Serializable {
    /**
     * 红包
     */
    public static final int COUPON = 1;

    /**
     * 活动
     */
    public static final int ACT = 2;

    /**
     * 聚合红包
     */
    public static final int SHARED = 9;

}
