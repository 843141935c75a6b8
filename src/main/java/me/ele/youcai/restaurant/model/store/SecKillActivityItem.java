/*
 * Pairs a list of Spu entries, read from the JSON key spuDtos, with one Sku.DimSkuActDTO read from
 * dimSkuActDTO.
 */
package me.ele.youcai.restaurant.model.store;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.Spu;

public class SecKillActivityItem {
    @SerializedName("spuDtos")
    public List<Spu> activitySkuList;
    @SerializedName("dimSkuActDTO")
    public Sku.DimSkuActDTO dimSkuActDTO;

    public Sku.DimSkuActDTO getDimSkuActDTO() {
        return dimSkuActDTO;
    }

    public List<Spu> getActivitySkuList() {
        // A missing list yields an empty immutable list, never null.
        return activitySkuList == null ? Collections.<Spu>emptyList() : activitySkuList;
    }

}
