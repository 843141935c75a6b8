/*
 * Gson-mapped response carrying only a couponId string, which its getter returns unchanged.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class CollectCouponTicketResult {

    @SerializedName("couponId")
    public String couponId;

    public String getCouponId() {
        return couponId;
    }
}
