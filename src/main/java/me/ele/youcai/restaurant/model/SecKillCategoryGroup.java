/*
 * A category group extended with SKU activity data and a countdown triple of three strings, both
 * set by callers after construction rather than parsed from JSON.
 */
package me.ele.youcai.restaurant.model;

import kotlin.Triple;

public class SecKillCategoryGroup extends CategoryGroup {

    public Sku.DimSkuActDTO skuActivityInfo;
    public Triple<String, String, String> countTimeTriple;

    public SecKillCategoryGroup(int id, String name) {
        super(id, name);
    }

    public Sku.DimSkuActDTO getSkuActivityInfo() {
        return skuActivityInfo;
    }

    public void setSkuActivityInfo(Sku.DimSkuActDTO skuActivityInfo) {
        this.skuActivityInfo = skuActivityInfo;
    }

    /**
     * When no triple was set, a new ("00", "00", "00") triple is returned, so callers get three
     * zero strings instead of null; this default is not stored in the field.
     */
    public Triple<String, String, String> getCountTimeTriple() {
        return countTimeTriple == null ? new Triple<>("00", "00", "00") : countTimeTriple;
    }

    public void setCountTimeTriple(Triple<String, String, String> countTimeTriple) {
        this.countTimeTriple = countTimeTriple;
    }
}
