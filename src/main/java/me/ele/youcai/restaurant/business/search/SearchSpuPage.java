/*
 * Gson model for one page of product search results: the product list, the total page count and
 * the next page number.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.model.Spu;

public class SearchSpuPage {
    @SerializedName("spuDtos")
    public List<Spu> spuList;

    @SerializedName("totalPages")
    public int totalPages;

    @SerializedName("nextPage")
    public int nextPage;

    @NonNull
    public List<Spu> getSpuList() {
        // A missing list yields a new empty list on each call; it is not stored, so items added to
        // it are lost.
        return spuList == null ? new ArrayList<Spu>() : spuList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setSpuList(List<Spu> spuList) {
        this.spuList = spuList;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getNextPage() {
        // Zero, which is also what an absent nextPage field leaves, is reported as -1; for
        // example, nextPage 0 gives -1 and nextPage 3 gives 3.
        return nextPage == 0 ? -1 : nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
