/*
 * A search suggestion naming a category, with its total count, its own id and its parent category
 * id, each read by Gson from the matching JSON key.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchSuggestResult implements Serializable {

    @SerializedName(value = "categoryName")
    public String categoryName;

    @SerializedName(value = "total")
    public int total;

    @SerializedName(value = "parentId")
    public int parentId;

    @SerializedName(value = "id")
    public int id;

    public String getCategoryName() {
        return categoryName;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Exposes the JSON parentId field under a parent-category name; the value is returned
     * unchanged.
     */
    public int getParentCategoryId() {
        return parentId;
    }

    public int getId() {
        return id;
    }
}
