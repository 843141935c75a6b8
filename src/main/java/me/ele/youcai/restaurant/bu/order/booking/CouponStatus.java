/*
 * Describes one coupon offered to the user: the coupon, its receive limit, and whether it can be
 * received or already has been. The receive status drives the received and receivable checks that
 * CouponActionView uses for styling. The nested limit supplies the user type behind the label and
 * the exclusivity check, and the issued and maximum counts behind the progress fraction. A missing
 * limit falls back to the general label, no exclusivity and zero progress.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import me.ele.youcai.restaurant.model.CouponTicket;

public class CouponStatus {

    /**
     * These receiveUserType values select a special label; any other value gives the general one.
     */
    public static final int TYPE_NEW_USER = 3;
    public static final int TYPE_SHOP_EXCLUSIVE = 2;

    @SerializedName(value = "coupon")
    public CouponTicket coupon;

    @SerializedName(value = "couponReceiveLimit")
    public CouponReceiveLimit receiveLimit;

    @SerializedName(value = "receiveStatus")
    public int receiveStatus;

    public CouponStatus() {
        InstantFixClassMap.get(2283, 12920);
    }

    public String getCouponId() {
        IncrementalChange change = InstantFixClassMap.get(2283, 12921);
        if (change != null) {
            return (String) change._access$dispatch(12921, this);
        }
        // Returns an empty string when there is no coupon.
        return coupon != null ? coupon.getId() : "";
    }

    public CouponTicket getCoupon() {
        IncrementalChange change = InstantFixClassMap.get(2283, 12922);
        if (change != null) {
            return (CouponTicket) change._access$dispatch(12922, this);
        }
        return coupon;
    }

    public String getLimitLabel() {
        IncrementalChange change = InstantFixClassMap.get(2283, 12923);
        if (change != null) {
            return (String) change._access$dispatch(12923, this);
        }
        String trimLabel;
        // Without a limit the general label is used, the same as for an unknown user type.
        if (receiveLimit == null) {
            trimLabel = "数量有限";
        } else {
            // Type 3 picks the new-user label and type 2 the shop-exclusive one; for example, a
            // limit with receiveUserType 2 yields the bracketed shop label.
            switch (CouponReceiveLimit.getReceiveUserType(receiveLimit)) {
                case TYPE_NEW_USER:
                    trimLabel = "[新用户专享]";
                    break;
                case TYPE_SHOP_EXCLUSIVE:
                    trimLabel = "[示例平台商家专享]";
                    break;
                default:
                    trimLabel = "数量有限";
            }
        }
        return trimLabel;
    }

    public boolean isShopExclusive() {
        IncrementalChange change = InstantFixClassMap.get(2283, 12924);
        if (change != null) {
            return (Boolean) change._access$dispatch(12924, this);
        }
        // Tests the same type 2 that selects the shop-exclusive label, so the label and this flag
        // agree.
        return receiveLimit != null && CouponReceiveLimit.getReceiveUserType(receiveLimit) == TYPE_SHOP_EXCLUSIVE;
    }

    public boolean isReceived() {
        IncrementalChange change = InstantFixClassMap.get(2283, 12925);
        if (change != null) {
            return (Boolean) change._access$dispatch(12925, this);
        }
        // Only status 2 counts as received and only 1 as receivable; any other value is neither.
        return receiveStatus == 2;
    }

    public boolean isReceivable() {
        IncrementalChange change = InstantFixClassMap.get(2283, 12926);
        if (change != null) {
            return (Boolean) change._access$dispatch(12926, this);
        }
        return receiveStatus == 1;
    }

    public float getReceiveProgress() {
        IncrementalChange change = InstantFixClassMap.get(2283, 12927);
        if (change != null) {
            return ((Number) change._access$dispatch(12927, this)).floatValue();
        }
        // Float division of issued by maximum: 30 of 120 gives 0.25. A maxQty of 0 gives Infinity,
        // or NaN if issueQty is also 0, instead of throwing an exception.
        return receiveLimit == null ? 0 : CouponReceiveLimit.getIssueQty(receiveLimit) / CouponReceiveLimit.getMaxQty(receiveLimit);
    }

    public static class CouponReceiveLimit {

        @SerializedName(value = "id")
        public String id;
        @SerializedName(value = "couponId")
        public String couponId;
        /**
         * Because both counts are floats, the progress ratio keeps its fraction instead of
         * truncating to 0.
         */
        @SerializedName(value = "maxQty")
        public float maxQty;
        @SerializedName(value = "issueQty")
        public float issueQty;
        @SerializedName(value = "status")
        public int status;

        @SerializedName(value = "receiveUserType")
        public int receiveUserType;
        @SerializedName(value = "userLimitQty")
        public int userLimitQty;

        /**
         * The constructor is private, so code outside CouponStatus cannot construct a limit
         * directly.
         */
        private CouponReceiveLimit() {
            InstantFixClassMap.get(2309, 13051);
        }

        public static int getReceiveUserType(CouponReceiveLimit receiveLimit) {
            IncrementalChange change = InstantFixClassMap.get(2309, 13052);
            if (change != null) {
                return ((Number) change._access$dispatch(13052, receiveLimit)).intValue();
            }
            // Reads the field without a null check; the callers in CouponStatus test receiveLimit
            // first.
            return receiveLimit.receiveUserType;
        }

        public static float getIssueQty(CouponReceiveLimit receiveLimit) {
            IncrementalChange change = InstantFixClassMap.get(2309, 13053);
            if (change != null) {
                return ((Number) change._access$dispatch(13053, receiveLimit)).floatValue();
            }
            return receiveLimit.issueQty;
        }

        public static float getMaxQty(CouponReceiveLimit receiveLimit) {
            IncrementalChange change = InstantFixClassMap.get(2309, 13054);
            if (change != null) {
                return ((Number) change._access$dispatch(13054, receiveLimit)).floatValue();
            }
            return receiveLimit.maxQty;
        }
    }
}
