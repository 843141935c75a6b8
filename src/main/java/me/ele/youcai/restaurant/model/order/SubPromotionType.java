/*
 * Integer codes for PromotionOption.subPromotionType. Constants named as coupons take 1 to 3, and
 * those named as activities take 4 to 6.
 */
package me.ele.youcai.restaurant.model.order;

import java.io.Serializable;

public class SubPromotionType implements Serializable {
    public static final int SUPPLIER_COUPON = 1;
    public static final int PROMOTION_COUPON = 2;
    public static final int PLATFORM_COUPON = 3;
    public static final int NEW_RESTAURANT_ACT = 4;
    public static final int PER_FULL_REDUCE_ACT = 5;
    public static final int STAIR_REDUCE_ACT = 6;
}
