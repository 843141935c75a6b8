/*
 * Holds one category entry that Gson parses from JSON, mapping each @SerializedName key onto a
 * public field, with plain accessors and a list of nested CategoryItem entries.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CategoryModel {

    @SerializedName("categoryType")
    public String categoryType;
    @SerializedName("id")
    public long categoryId;
    @SerializedName("imgUrl")
    public String imageUrl;
    @SerializedName("name")
    public String categoryName;
    @SerializedName("subSyntheticalCategory")
    public List<CategoryItem> subCategories;

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * The boxed argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns an empty immutable list when the key was absent, so callers can loop without a null
     * check but cannot add to the result.
     */
    public List<CategoryItem> getSubCategories() {
        return subCategories == null ? Collections.<CategoryItem>emptyList() : subCategories;
    }

    public void setSubCategories(List<CategoryItem> subCategories) {
        this.subCategories = subCategories;
    }
}
