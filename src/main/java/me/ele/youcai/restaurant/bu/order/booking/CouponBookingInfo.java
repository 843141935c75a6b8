/*
 * Holds a coupon and its usage scope as parsed by Gson, and turns them into the strings and flags
 * a booking screen shows. The coupon answers the code, goods-scope, first-order and payment
 * questions. The zone, category and supplier lists feed name lists. Every getter copes with a
 * missing coupon or a missing list, returning an empty string, zero, false or an empty list. List
 * elements, though, are read through static helpers that expect non-null entries.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.model.CouponTicket;

public class CouponBookingInfo {

    /**
     * The coupon is read from either JSON key, so both payload shapes fill this field.
     */
    @SerializedName(value = "couponInstance", alternate = "coupon")
    public CouponTicket coupon;
    /**
     * Each list stays null when its key is absent from the JSON; the getters below check for that.
     */
    @SerializedName(value = "couponSkus")
    public List<CouponSku> skus;

    @SerializedName(value = "couponCategorys")
    public List<CouponCategory> categories;
    @SerializedName(value = "couponZones")
    public List<CouponZone> zones;

    @SerializedName(value = "couponSuppliers")
    public List<CouponSupplier> suppliers;

    public CouponBookingInfo() {
        InstantFixClassMap.get(2293, 12949);
    }

    public String getCouponCode() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12950);
        if (change != null) {
            return (String) change._access$dispatch(12950, this);
        }
        // With no coupon this returns an empty string rather than null.
        return coupon != null ? coupon.getCouponInstanceCode() : "";
    }

    public List<String> getZoneNames() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12951);
        if (change != null) {
            return (List) change._access$dispatch(12951, this);
        }
        List<String> names = new ArrayList<>();
        // The result is capped, so use getZoneCount for the full total: with five zones this list
        // holds the first two names while the count is 5.
        if (zones != null) {
            // at most two zone names
            for (int i = 0; i < zones.size() && names.size() < 2; i++) {
                names.add(CouponZone.getZoneName(zones.get(i)));
            }
        }
        return names;
    }

    public List<String> getBracketedCategoryNames() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12952);
        if (change != null) {
            return (List) change._access$dispatch(12952, this);
        }
        List<String> names = new ArrayList<>();
        if (categories != null) {
            for (CouponCategory category : categories) {
                // Each name is wrapped in corner brackets, so Fruit becomes 「Fruit」; a null name
                // gives 「null」 through string concatenation.
                names.add("「" + CouponCategory.getCategoryName(category) + "」");
            }
        }
        return names;
    }

    public List<String> getSupplierNames() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12953);
        if (change != null) {
            return (List) change._access$dispatch(12953, this);
        }
        List<String> names = new ArrayList<>();
        if (suppliers != null) {
            for (CouponSupplier supplier : suppliers) {
                names.add(CouponSupplier.getSupplierName(supplier));
            }
        }
        return names;
    }

    public int getLimitGoodsScope() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12954);
        if (change != null) {
            return ((Number) change._access$dispatch(12954, this)).intValue();
        }
        // Zero is returned when there is no coupon.
        return coupon != null ? coupon.getLimitGoodsScope() : 0;
    }

    public List<String> getCategoryNames() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12955);
        if (change != null) {
            return (List) change._access$dispatch(12955, this);
        }
        List<String> names = new ArrayList<>();
        if (categories != null) {
            for (CouponCategory category : categories) {
                names.add(CouponCategory.getCategoryName(category));
            }
        }
        return names;
    }

    public int getZoneCount() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12956);
        if (change != null) {
            return ((Number) change._access$dispatch(12956, this)).intValue();
        }
        // Counts every zone, unlike getZoneNames, which stops at two.
        return zones == null ? 0 : zones.size();
    }

    public boolean isLimitFirstOrder() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12957);
        if (change != null) {
            return (Boolean) change._access$dispatch(12957, this);
        }
        // A missing coupon counts as no first-order limit.
        return coupon != null && coupon.isLimitFirstOrder();
    }

    public boolean isOnlinePay() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12958);
        if (change != null) {
            return (Boolean) change._access$dispatch(12958, this);
        }
        // The online and offline flags are read separately from the coupon; without a coupon both
        // are false.
        return coupon != null && coupon.isOnlinePay();
    }

    public boolean isOfflinePay() {
        IncrementalChange change = InstantFixClassMap.get(2293, 12959);
        if (change != null) {
            return (Boolean) change._access$dispatch(12959, this);
        }
        return coupon != null && coupon.isOfflinePay();
    }

    /**
     * Each nested class mirrors one element of its JSON array. The static name getters read the
     * field directly, so a null element throws NullPointerException.
     */
    public static class CouponZone {
        @SerializedName(value = "zoneId")
        public int zoneId;
        @SerializedName(value = "zoneName")
        public String zoneName;

        public CouponZone() {
            InstantFixClassMap.get(2302, 13000);
        }

        public static String getZoneName(CouponZone zone) {
            IncrementalChange change = InstantFixClassMap.get(2302, 13001);
            if (change != null) {
                return (String) change._access$dispatch(13001, zone);
            }
            // There is no null check here; callers must pass a real zone.
            return zone.zoneName;
        }
    }

    /**
     * SKUs are parsed with the rest, but no getter in this class reads them.
     */
    public static class CouponSku {
        @SerializedName(value = "skuId")
        public int skuId;
        @SerializedName(value = "skuName")
        public String skuName;

        public CouponSku() {
            InstantFixClassMap.get(2282, 12919);
        }
    }

    public static class CouponCategory {

        @SerializedName(value = "categoryType")
        public int categoryType;
        @SerializedName(value = "categoryName")
        public String categoryName;

        public CouponCategory() {
            InstantFixClassMap.get(2304, 13004);
        }

        public static String getCategoryName(CouponCategory category) {
            IncrementalChange change = InstantFixClassMap.get(2304, 13005);
            if (change != null) {
                return (String) change._access$dispatch(13005, category);
            }
            return category.categoryName;
        }
    }

    public static class CouponSupplier {
        @SerializedName(value = "supplierId")
        public int supplierId;
        @SerializedName(value = "supplierName")
        public String supplierName;

        public CouponSupplier() {
            InstantFixClassMap.get(2367, 13293);
        }

        public static String getSupplierName(CouponSupplier supplier) {
            IncrementalChange change = InstantFixClassMap.get(2367, 13294);
            if (change != null) {
                return (String) change._access$dispatch(13294, supplier);
            }
            return supplier.supplierName;
        }
    }
}
