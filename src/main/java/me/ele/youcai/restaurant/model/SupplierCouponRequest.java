/*
 * Wraps the supplier id and user id under the JSON key "finder" to form a coupon request body. Its
 * toString nests the inner toString, so ids 5 and 7 give
 * "SupplierCouponRequest{finder=SupplierCouponRequestInfo{supplierId=5, userId=7}}".
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SupplierCouponRequest implements Serializable {

    @SerializedName("finder")
    public SupplierCouponRequestInfo finder;

    public static class SupplierCouponRequestInfo {

        @SerializedName("supplierId")
        public long supplierId;

        @SerializedName("userId")
        public int userId;

        @Override
        public String toString() {
            return "SupplierCouponRequestInfo{" +
                    "supplierId=" + supplierId +
                    ", userId=" + userId +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "SupplierCouponRequest{" +
                "finder=" + finder +
                '}';
    }

}
