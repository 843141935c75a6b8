/*
 * Models a special-page payload deserialized by Gson: a header image, a background colour string,
 * a nested coupon response and a goods list. The colour getter shortens the stored string in
 * place, and the coupon getter puts a placeholder CouponStatus at the front of a copy when there
 * are two or more coupons. Each getter first consults InstantFixClassMap, and a returned change
 * object's result replaces the normal one.
 */
package me.ele.youcai.restaurant.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.bu.order.booking.CouponStatus;

public class SpecialData implements Serializable {
    @SerializedName("innerHeaderImage")
    public String innerHeaderImage;
    @SerializedName("innerBackgroundColor")
    public String innerBackgroundColor;
    @SerializedName("getCouponReceiveListResponse")
    public CouponResponseModel couponResponseModel;

    /**
     * Wraps the coupon list nested under its own JSON object, and its getter returns that list as
     * is, possibly null.
     */
    public static class CouponResponseModel {
        @SerializedName("couponReceives")
        public List<CouponStatus> couponList;

        public CouponResponseModel() {
            InstantFixClassMap.get(708, 5824);
        }

        public List<CouponStatus> getCouponList() {
            IncrementalChange change = InstantFixClassMap.get(708, 5825);
            if (change != null) {
                return (List) change._access$dispatch(5825, this);
            }
            return couponList;
        }
    }

    @SerializedName("spuDtos")
    public List<Spu> goodsList;

    public SpecialData() {
        InstantFixClassMap.get(634, 4568);
    }

    public String getInnerHeaderImage() {
        IncrementalChange change = InstantFixClassMap.get(634, 4569);
        if (change != null) {
            return (String) change._access$dispatch(4569, this);
        }
        return innerHeaderImage;
    }

    public String getInnerBackgroundColor() {
        IncrementalChange change = InstantFixClassMap.get(634, 4570);
        if (change != null) {
            return (String) change._access$dispatch(4570, this);
        }
        // Trims the field itself, so later direct reads see the shortened value. A length of 8
        // keeps the first 7 characters, and a length of 12 keeps the first 9. Null, lengths up to
        // 7 and exactly 9 are left unchanged.
        if (innerBackgroundColor != null) {
            int size = innerBackgroundColor.length();
            if (size == 8) {
                innerBackgroundColor = innerBackgroundColor.substring(0, 7);
            } else if (size > 9) {
                innerBackgroundColor = innerBackgroundColor.substring(0, 9);
            }
        }
        return innerBackgroundColor;
    }

    /**
     * Gives an empty, unstored list when "spuDtos" was absent, so callers can iterate without a
     * null check.
     */
    public List<Spu> getGoodsList() {
        IncrementalChange change = InstantFixClassMap.get(634, 4571);
        if (change != null) {
            return (List) change._access$dispatch(4571, this);
        }
        return goodsList == null ? new ArrayList<Spu>() : goodsList;
    }

    public List<CouponStatus> getCouponList() {
        IncrementalChange change = InstantFixClassMap.get(634, 4572);
        if (change != null) {
            return (List) change._access$dispatch(4572, this);
        }
        // Unlike getGoodsList, returns null when the coupon response or its list is absent.
        if (couponResponseModel != null) {
            // Only lists with more than one coupon get the placeholder at index 0. It goes into a
            // copy, so the stored list holds only the coupons however often this is called.
            List<CouponStatus> coupons = couponResponseModel.getCouponList();
            if (coupons != null && coupons.size() > 1) {
                coupons = new ArrayList<>(coupons);
                coupons.add(0, new CouponStatus()); //首位添加影子数据
            }
            return coupons;
        }
        return null;
    }
}
