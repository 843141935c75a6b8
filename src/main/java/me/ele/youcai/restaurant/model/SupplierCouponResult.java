/*
 * Holds a supplier coupon lookup result from Gson. It carries two Coupon records, the coupon
 * itself and its receive-limit info, plus an integer receive status that can also be set locally.
 * Coupon keeps the threshold and face value as strings and the validity bounds as longs, and adds
 * two display helpers that build text from these fields.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.ele.youcai.restaurant.utils.UiUtils;

public class SupplierCouponResult implements Serializable {

    // 查询优惠券返回的信息
    @SerializedName("coupon")
    public Coupon coupon;

    // 查询优惠券领取上限返回的信息
    @SerializedName("couponReceiveLimit")
    public Coupon couponReceiveLimit;

    @SerializedName("receiveStatus")
    public int receiveStatus;

    public Coupon getCoupon() {
        return coupon;
    }

    public Coupon getCouponReceiveLimit() {
        return couponReceiveLimit;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public class Coupon {

        // Coupon id, Coupon name,Coupon threshold,,Coupon par value,Coupon effective date,Coupon expire date.
        @SerializedName("id")
        public long id;

        @SerializedName("couponName")
        public String couponName;

        @SerializedName("threshold")
        public String threshold;

        @SerializedName("parValue")
        public String parValue;

        @SerializedName("effectiveDate")
        public long effectiveDate;

        @SerializedName("expireDate")
        public long expireDate;

        public long getId() {
            return id;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getThreshold() {
            return threshold;
        }

        public String getParValue() {
            return parValue;
        }

        public long getEffectiveDate() {
            return effectiveDate;
        }

        public long getExpireDate() {
            return expireDate;
        }

        /**
         * Inserts threshold verbatim, so "50" gives "满50元使用"; a null threshold would print as
         * "null".
         */
        public String showTips() {
            return "满" + threshold + "元使用";
        }

        /**
         * Formatting is delegated to UiUtils.formatDateRange, with the effective date as the start
         * and the expire date as the end.
         */
        public String showTime() {
            return UiUtils.formatDateRange(effectiveDate, expireDate);
        }
    }
}
