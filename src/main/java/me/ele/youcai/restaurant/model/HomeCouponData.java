/*
 * Gson model for one home-page coupon block: an image, a category, and the GroupBuyData items
 * shown under it.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeCouponData implements Serializable {

    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("items")
    private List<GroupBuyData> items;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The int id is returned as text, for example 12 becomes "12", and a missing key gives "0".
     */
    public String getCategoryId() {
        return String.valueOf(categoryId);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<GroupBuyData> getItems() {
        // A null list is replaced by a new empty list that is not stored, so adding to it leaves
        // the model unchanged.
        return items == null ? new ArrayList<GroupBuyData>() : items;
    }
}
