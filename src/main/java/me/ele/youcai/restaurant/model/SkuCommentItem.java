/*
 * A product line read from snake_case JSON keys, carrying its product and SKU ids, name,
 * description, quantity, image and a comment status code.
 */
package me.ele.youcai.restaurant.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkuCommentItem implements Serializable {

    @SerializedName("product_id")
    public int productId;

    @SerializedName("sku_id")
    public int skuId;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("description")
    public String description;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("comment_status")
    public int commentStatus;

    @SerializedName("sku_img")
    public String skuImg;

    public int getProductId() {
        return productId;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getProductName() {
        return productName;
    }

    public String getDescription() {
        return description;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Only status 1 counts as commented; 0, 2 or any other value returns false.
     */
    public boolean isCommended() {
        return commentStatus == 1;
    }

    /**
     * Returns null when sku_img was absent from the JSON, which the annotation warns callers
     * about.
     */
    @Nullable
    public String getSkuImg() {
        return skuImg;
    }
}
