/*
 * Gson fills both fields from the JSON keys spuDtos and secKillAct, and an absent key leaves its
 * field null.
 */
package me.ele.youcai.restaurant.model.store;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import me.ele.youcai.restaurant.model.Spu;

public class StoreProduct {
    @SerializedName(value = "spuDtos")
    public List<Spu> skuList;
    @SerializedName("secKillAct")
    public SecKillActivityItem secKillActivityItem;

    /**
     * An absent list becomes an immutable empty list, so callers can loop without null checks but
     * cannot add to it.
     */
    public List<Spu> getSkuList() {
        return skuList == null ? Collections.<Spu>emptyList() : skuList;
    }

    public SecKillActivityItem getSecKillActivityItem() {
        return secKillActivityItem;
    }
}
