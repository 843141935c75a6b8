/*
 * Gson model for a category line with an id, name, price and coupon type; toString joins the name,
 * a space, the price formatted by StringUtils2 and 元.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.ele.wp.common.commonutils.StringUtils2;

public class CategoryMessage implements Serializable {
    @SerializedName("category_id")
    public int categoryId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("price")
    public double price;
    @SerializedName("couponType")
    public String couponType;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        // Replaces a null name with an empty string and keeps it, so toString never prints null.
        if (categoryName == null) {
            categoryName = "";
        }
        return categoryName;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return getCategoryName() + " " + StringUtils2.formatPrice(getPrice()) + "元";
    }
}
