/*
 * Holds one category as Gson maps it from JSON, with plain getters and setters over public fields.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import com.google.gson.annotations.SerializedName;

public class CategoryItem {

    @SerializedName("categoryType")
    public String categoryType;

    /**
     * Filled from the JSON key "id". Being a boxed Long, it is null when that key is absent.
     */
    @SerializedName("id")
    public Long categoryId;

    /**
     * Filled from the JSON key "imgUrl".
     */
    @SerializedName("imgUrl")
    public String imageUrl;

    @SerializedName("name")
    public String name;

    /**
     * Holds one nested child of the same type, read from "subSyntheticalCategory", so items can
     * form a chain. It is a single item, not a list, and is null when absent.
     */
    @SerializedName("subSyntheticalCategory")
    public CategoryItem subCategory;


    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CategoryItem getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(CategoryItem subCategory) {
        this.subCategory = subCategory;
    }
}
