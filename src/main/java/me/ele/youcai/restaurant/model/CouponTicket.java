/*
 * Gson-mapped coupon record that turns raw numeric codes into booleans, labels, formatted money
 * and a colored badge for display. Status, type, payment method, first-order limit and
 * effectiveness are compared against constants or literal codes. isAvailable reads
 * couponUseStatus, and isUsable and getActionText combine it with status. Money strings come from
 * StringUtils2.formatMoney, dates from one shared static formatter, and localized text from
 * Android string resources through the caller's Context. Equality and hashing use couponId alone.
 */
package me.ele.youcai.restaurant.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.UiUtils;

/**
 * 优惠券
 */
public class CouponTicket implements Serializable {

    /**
     * Every instance shares this formatter; it applies the pattern yyyy.MM.dd in the device's
     * default locale to the epoch-millisecond effectiveDate and expireDate.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    /**
     * Compared with couponType; getCouponType labels any value other than 1 or 2 as platform.
     */
    public static final int TYPE_SUPPLIER = 1;
    public static final int TYPE_MUST_BUY = 2;
    public static final int TYPE_PLATFORM = 3;

    public static final int STATUS_UNUSED = 1;
    public static final int STATUS_USED = 2;
    public static final int STATUS_EXPIRED = 3;

    @SerializedName("id")
    public String id; // 我的优惠券id
    @SerializedName("couponId")
    public String couponId; // 优惠券id
    @SerializedName("couponInstanceCode")
    public String couponInstanceCode;
    @SerializedName("couponName")
    public String couponName; // 优惠券名称
    @SerializedName("threshold")
    public double threshold; // 门槛
    @SerializedName("parValue")
    public double discount; // 优惠金额
    @SerializedName("supplierId")
    public int supplierId; // 供应商id
    @SerializedName("status")
    public int status; // 优惠券状态(1:未使用, 2: 已使用,3:已过期)
    @SerializedName("couponType")
    public int couponType; // 优惠券类型 1:供应商券,2:必买券 3:平台券
    @SerializedName("paymentMethod")
    public int paymentMethod; // 1:在线支付,2:线下支付
    @SerializedName("effectiveDate")
    public long effectiveDate; // 生效日期
    @SerializedName("expireDate")
    public long expireDate; // 过期日期
    @SerializedName("getTime")
    public long getTime; // 获取时间
    @SerializedName("useTime")
    public long useTime; // 使用时间
    @SerializedName("couponUseDesc")
    public String notAvailableDesc; // 优惠券不可用原因
    @SerializedName("isLimitFirstOrder")
    public int isLimitFirstOrder; // 是否限首单 0:否,1:是
    @SerializedName("isEffective")
    public int isEffective; // 是否有效 0:是,1:否
    @SerializedName("limitGoodsScope")
    public int limitGoodsScope;
    @SerializedName("couponTypeColor")
    public String couponTypeColor;
    /**
     * isAvailable treats 0 and 1 as available; every other value makes the coupon unavailable.
     */
    @SerializedName("couponUseStatus")
    public int couponUseStatus;
    @SerializedName("couponTemplateId")
    public int templateId; // 优惠券模版ID

    public String getId() {
        return id;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponInstanceCode() {
        return couponInstanceCode;
    }

    /**
     * Unknown couponType values, including 0 when the key is missing, fall through to the platform
     * label.
     */
    public String getCouponType(Context context) {
        if (couponType == TYPE_SUPPLIER) {
            return context.getString(R.string.coupon_type_supplier);
        }

        if (couponType == TYPE_MUST_BUY) {
            return context.getString(R.string.coupon_type_must_buy);
        }

        return context.getString(R.string.coupon_type_platform);
    }

    public Drawable getCouponTypeBackgroundDrawable(float radius) {
        // A null or empty couponTypeColor falls back to the fixed hex color; Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        String color = TextUtils.isEmpty(couponTypeColor) ? "#2C3E50" : couponTypeColor;

        return UiUtils.createSolidRoundRect(radius, Color.parseColor(color));
    }

    /**
     * Context is only checked for null, which yields an empty string; otherwise the two formatted
     * dates are joined with a hyphen.
     */
    public String getEffectiveExpireTime(Context context) {
        if (context != null) {
            return String.format("%s-%s", DATE_FORMAT.format(new Date(effectiveDate)), DATE_FORMAT.format(new Date(expireDate)));
        }
        return "";
    }

    /**
     * The flag is inverted: 0 means effective, and any other value means not effective.
     */
    public boolean isEffective() {
        return isEffective == 0;
    }

    public String getThreshold() {
        return StringUtils2.formatMoney(threshold);
    }

    public double getTicketMoney() {
        return discount;
    }

    public String getTickMoneyFormatted() {
        return StringUtils2.formatMoney(discount);
    }

    /**
     * Casts discount to int, which drops the fraction toward zero, so 12.9 gives "12" and -3.7
     * gives "-3".
     */
    public String getMoneyInteger() {
        return String.valueOf((int) discount);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Needs status 1 and couponUseStatus 0 or 1; for example, status 1 with couponUseStatus 2 is
     * not usable.
     */
    public boolean isUsable() {
        return status == STATUS_UNUSED && isAvailable();
    }

    public boolean isUsed() {
        return status == STATUS_USED;
    }

    public boolean isExpired() {
        return status == STATUS_EXPIRED;
    }

    /**
     * The checks run in a fixed order, so unavailability wins over expiry and use: a used coupon
     * with couponUseStatus 2 shows the not-usable text. Status 1 or any unlisted status ends at
     * the use-now text.
     */
    public String getActionText(Context context) {
        if (context == null) {
            return "";
        }

        if (!isAvailable()) {
            return context.getString(R.string.not_usable);
        }

        if (isExpired()) {
            return context.getString(R.string.expired);
        }

        if (isUsed()) {
            return context.getString(R.string.used);
        }

        return context.getString(R.string.use_now);
    }

    public boolean isLimitFirstOrder() {
        return isLimitFirstOrder == 1;
    }

    /**
     * Only codes 1 and 2 are matched, so any other paymentMethod makes both isOnlinePay and
     * isOfflinePay false.
     */
    public boolean isOnlinePay() {
        return paymentMethod == 1;
    }

    public boolean isOfflinePay() {
        return paymentMethod == 2;
    }

    public String getCouponName() {
        return couponName;
    }

    public boolean isAvailable() {
        return couponUseStatus == 0 || couponUseStatus == 1;
    }

    public String getNotAvailableDesc() {
        return notAvailableDesc;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public boolean isTypeSupplier() {
        return couponType == TYPE_SUPPLIER;
    }

    public boolean isTypeMustBuy() {
        return couponType == TYPE_MUST_BUY;
    }

    public boolean isTypePlatform() {
        return couponType == TYPE_PLATFORM;
    }

    public int getLimitGoodsScope() {
        return limitGoodsScope;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CouponTicket that = (CouponTicket) o;

        return StringUtils2.isEqual(couponId, that.couponId);
    }

    @Override
    public int hashCode() {
        return couponId != null ? couponId.hashCode() : 0;
    }
}
