/*
 * Wraps one page of brands from a paged response. The brand list arrives under the JSON key data,
 * alongside paging values that are kept exactly as the payload sends them.
 */
package me.ele.youcai.restaurant.model.brand;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BrandInfoGroup {

    public int total;
    /**
     * Gson reads the array under the key data into this list, and the list stays null if that key
     * is absent.
     */
    @SerializedName("data")
    public List<BrandInfo> brandInfoList;
    public int limit;
    public int index;
    public String orderBy;
    public boolean notEmpty;
    public int pageNum;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setBrandInfoList(List<BrandInfo> brandInfoList) {
        this.brandInfoList = brandInfoList;
    }

    public List<BrandInfo> getBrandInfoList() {
        // Returns a fresh empty list when the field is null and does not store it, so edits to
        // that result never reach this object.
        return brandInfoList == null ? new ArrayList<>() : brandInfoList;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setNotEmpty(boolean notEmpty) {
        this.notEmpty = notEmpty;
    }

    /**
     * Returns the deserialized flag as it was sent. It is not recomputed from brandInfoList, so it
     * can differ from getBrandInfoList().isEmpty() whenever the payload's values differ.
     */
    public boolean isNotEmpty() {
        return notEmpty;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    @Override
    public String toString() {
        return "BrandInfoGroup{" +
                "total = '" + total + '\'' +
                ",brandInfoList = '" + brandInfoList + '\'' +
                ",limit = '" + limit + '\'' +
                ",index = '" + index + '\'' +
                ",orderBy = '" + orderBy + '\'' +
                ",notEmpty = '" + notEmpty + '\'' +
                ",pageNum = '" + pageNum + '\'' +
                "}";
    }
}
