/*
 * Collects search request parameters as a string map that callers read through getParams, with a
 * few typed fields (sort type, warehouse flag, category ids) kept alongside it. A new instance
 * starts with type=1 and pageSize=10. Each setter then writes, overwrites or removes one key, and
 * empty, null or non-positive input usually drops the key or leaves it unchanged. Prices and the
 * search word are read back from the map, while sort type, warehouse and category ids come from
 * the fields. mergeWith combines two instances' maps into a fresh instance.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.wp.common.commonutils.StringUtils2;

public class SearchFilterMeta {

    public static final int SORT_COMPREHENSIVE = 1; // 综合排序
    /**
     * TYPE_SHOP and TYPE_PRODUCT share the sortType field and the "type" key with the sort
     * constants, so setting one replaces the other.
     */
    public static final int TYPE_SHOP = 3;
    public static final int TYPE_PRODUCT = 4;
    public static final int PAGE_SIZE = 10;
    public static final int SORT_BY_SALES = 6; // 销量最高
    public int sortType = SORT_COMPREHENSIVE;
    public boolean warehouse = false;
    /**
     * Values are the request strings, and getParams hands this live map out.
     */
    public Map<String, String> params = new ArrayMap<>();

    public List<Integer> categoryIds = new ArrayList<>();

    public SearchFilterMeta() {
        setSortType(SORT_COMPREHENSIVE);
        params.put("pageSize", String.valueOf(SearchFilterMeta.PAGE_SIZE));
    }

    /**
     * Removing instead of writing an empty value keeps cleared filters out of the request
     * entirely.
     */
    private static void putOrRemove(Map<String, String> meta, String key, String value, boolean remove) {
        if (remove) {
            meta.remove(key);
        } else {
            meta.put(key, value);
        }
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        params.put("type", String.valueOf(sortType));
    }

    /**
     * A null degree leaves any earlier searchDegree value in place.
     */
    public void setSearchDegree(@Nullable SearchDegree searchDegree) {
        if (searchDegree != null) {
            params.put("searchDegree", String.valueOf(searchDegree.degree));
        }
    }

    public int getSortType() {
        return sortType;
    }

    public boolean isTypeFilter() {
        return sortType == TYPE_SHOP || sortType == TYPE_PRODUCT;
    }

    public void setClassOneCategoryIds(List<Integer> categoryIds) {
        // The caller's list is kept as is, so later changes to it show in getCategoryIds but not
        // in the already joined parameter.
        this.categoryIds = categoryIds == null ? new ArrayList<Integer>() : categoryIds;
        // For example, [3, 7] becomes "3,7", and an empty list removes the key.
        putOrRemove(params, "classOneCategoryIds", TextUtils.join(",", this.categoryIds), this.categoryIds.isEmpty());
    }

    public void setCategoryId(int categoryId) {
        putOrRemove(this.params, "categoryId", String.valueOf(categoryId), categoryId <= 0);
    }

    @NonNull
    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    /**
     * These methods write only WAREHOUSE (1) or ALL (-1), never STORE.
     */
    public void toggleWarehouse() {
        warehouse = !warehouse;
        SkuType skuType = warehouse ? SkuType.WAREHOUSE : SkuType.ALL;
        params.put("skuType", String.valueOf(skuType.type));
    }

    public void setWarehouse(boolean enabled) {
        this.warehouse = enabled;
        SkuType skuType = warehouse ? SkuType.WAREHOUSE : SkuType.ALL;
        params.put("skuType", String.valueOf(skuType.type));
    }

    public boolean isWarehouse() {
        return warehouse;
    }

    public void setPriceRange(String minPrice, String maxPrice) {
        // Each bound is kept or removed on its own, so a range with only a minimum is allowed.
        putOrRemove(this.params, "minPrice", String.valueOf(minPrice), StringUtils2.isEmpty(minPrice));
        putOrRemove(this.params, "maxPrice", String.valueOf(maxPrice), StringUtils2.isEmpty(maxPrice));
    }

    @Nullable
    public String getMinPrice() {
        return params.get("minPrice");
    }

    @Nullable
    public String getMaxPrice() {
        return params.get("maxPrice");
    }

    /**
     * Only prices and class-one categories count; categoryId, warehouse and sort type are ignored
     * here.
     */
    public boolean isFilterEmpty() {
        return StringUtils2.isEmpty(getMinPrice())
                && (StringUtils2.isEmpty(getMaxPrice()))
                && categoryIds.isEmpty();
    }

    public void setSearchWord(String searchWord) {
        // An empty word is ignored, so the previous search word stays.
        if (!StringUtils2.isEmpty(searchWord)) {
            params.put("searchWord", searchWord);
        }
    }

    public void setShowSkuDto(boolean value) {
        params.put("showSkuDto", value ? "true" : "false");
    }

    @NonNull
    public String getSearchWord() {
        String searchWord = params.get("searchWord");
        return StringUtils2.isEmpty(searchWord) ? "" : searchWord;
    }

    public void setPageIndex(int pageIndex) {
        params.put("pageIndex", String.valueOf(pageIndex));
    }

    public void setWareHouseId(long wareHouseId) {
        if (wareHouseId > 0) {
            params.put("wareHouseId", String.valueOf(wareHouseId));
        }
    }

    public void setActivityId(Long activityId) {
        params.put("activityId", String.valueOf(activityId));
    }

    public void setCouponId(String couponId) {
        // Non-numeric text makes Long.valueOf throw NumberFormatException, and zero or negative
        // ids are skipped.
        if (StringUtils2.isNotEmpty(couponId) && Long.valueOf(couponId) > 0) {
            params.put("couponId", couponId);
        }
    }

    /**
     * The new instance starts from the defaults, then this map, then the other map, so later keys
     * win: type 1 here and type 6 there give type 6. Only params are copied, so the result's
     * sortType, warehouse and categoryIds fields keep their defaults.
     */
    public SearchFilterMeta mergeWith(SearchFilterMeta filterMeta) {
        SearchFilterMeta newMeta = new SearchFilterMeta();
        newMeta.params.putAll(this.params);
        if (filterMeta != null) {
            newMeta.params.putAll(filterMeta.params);
        }
        return newMeta;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static List<SortType> getSortOptions() {
        List<SortType> sortOptions = new ArrayList<>();
        sortOptions.add(new SortType(SORT_COMPREHENSIVE, "综合排序", "综合排序"));
        sortOptions.add(new SortType(SORT_BY_SALES, "销量最高", "销量最高"));
        return sortOptions;
    }

    /**
     * 显示哪种规格，当显示门店规格时为0，总仓规格时为1，显示全部规格时为-1
     */
    public enum SkuType {
        STORE(0), WAREHOUSE(1), ALL(-1);
        public int type;

        SkuType(int type) {
            this.type = type;
        }
    }

    public enum SearchDegree {
        MOST_RELATIVE(1),
        MORE_RELATIVE(2);

        public int degree;

        SearchDegree(int degree) {
            this.degree = degree;
        }

    }
}
