/*
 * Models one page of products as Gson maps it from JSON, along with the total page count and the
 * next page number.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import me.ele.youcai.restaurant.model.Spu;

public class SpuPageResponse {

    /**
     * Filled from the JSON key "spuDtos". Read it through getSpus(), which turns null into an
     * empty list.
     */
    @SerializedName("spuDtos")
    public List<Spu> spuDtos;

    /**
     * Primitive ints, so this field and nextPage stay 0 when the JSON omits them.
     */
    @SerializedName("totalPages")
    public int totalPages;

    @SerializedName("nextPage")
    public int nextPage;


    public List<Spu> getSpus() {
        // A null or absent list reads as an immutable empty list, so setSpus(null) also reads back
        // as empty.
        return spuDtos == null ? Collections.<Spu>emptyList() : spuDtos;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setSpus(List<Spu> spus) {
        this.spuDtos = spus;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
