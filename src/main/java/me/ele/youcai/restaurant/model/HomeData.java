/*
 * Holds the home screen payload that Gson fills from the annotated JSON keys: suppliers, banners,
 * untyped modules, and city and zone labels. The supplier and module getters return a fresh empty
 * list when their field is null, so callers can loop without a null check. Banners come back
 * unchanged and may be null.
 */
package me.ele.youcai.restaurant.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.wp.common.commonutils.CollectionUtils;

public class HomeData {

    @SerializedName("suppliers")
    public List<Supplier> supplierList;

    @SerializedName("banner")
    public List<Banner> banners;

    @SerializedName("modules")
    public List<Object> modules;

    @SerializedName("cityName")
    public String cityName;

    @SerializedName("zoneId")
    public String zoneId;

    @SerializedName("zoneName")
    public String zoneName;

    @SerializedName("showNeccessaryList")
    public boolean isShowNeccessaryList;// 必买清单的开关

    public boolean isShowNeccessaryList() {
        return isShowNeccessaryList;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Supplier> getSupplierList() {
        if (supplierList == null) {
            return new ArrayList<>();
        }
        return supplierList;
    }

    public boolean isEmpty() {
        // The payload counts as empty only when modules, suppliers and zoneId are all empty.
        // Banners and city name are ignored here, so a payload holding only banners is still
        // empty.
        return ((CollectionUtils.isEmpty(modules)) && CollectionUtils.isEmpty(supplierList) && TextUtils.isEmpty(zoneId));
    }

    public List<Object> getModules() {
        if (modules == null) {
            return new ArrayList<>();
        }
        return modules;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Builds a new map under the keys zone_name and city_name. A missing name is stored as a null
     * value, which HashMap accepts.
     */
    public Object getZoneAndCityInfo() {
        Map<String, String> options = new HashMap<>();
        options.put("zone_name", zoneName);
        options.put("city_name", cityName);
        return options;
    }
}
