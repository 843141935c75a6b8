/*
 * Gson target for a recommendation response: the total from the total key and the Spu list from
 * the data key are set independently, so total need not equal the list size.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecommendData {
    @SerializedName("total")
    public int total;

    @SerializedName("data")
    public ArrayList<Spu> spuList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<Spu> getSpuList() {
        return spuList;
    }

    public void setSpuList(ArrayList<Spu> spuList) {
        this.spuList = spuList;
    }
}
