/*
 * Read-only Gson model of one group-buy product. Each field is bound to a snake_case JSON key
 * through @SerializedName and read through a getter. Prices are stored as doubles and exposed only
 * as display strings made by StringUtils2.formatPrice. The class implements Serializable so
 * instances can be put into a Bundle or Intent extra.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.ele.wp.common.commonutils.StringUtils2;

public class GroupBuyData implements Serializable {
    @SerializedName("activity_id")
    private String activityId;
    @SerializedName("activity_name")
    private String activityName;
    @SerializedName("discount")
    private double discount;
    @SerializedName("display_end_at")
    private long displayEndAt;
    @SerializedName("display_start_at")
    private long displayStartAt;
    @SerializedName("id")
    private String id;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("original_price")
    private double originalPrice;
    @SerializedName("price")
    private double price;
    @SerializedName("sku_id")
    private String skuId;
    @SerializedName("status")
    private int status;
    @SerializedName("stock")
    private int stock;
    @SerializedName("unit")
    private String unit;
    @SerializedName("zone_id")
    private int zoneId;
    @SerializedName("description")
    private String description;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("category_name")
    private String categoryName;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public double getDiscount() {
        return discount;
    }

    public long getDisplayEndAt() {
        return displayEndAt;
    }

    public long getDisplayStartAt() {
        return displayStartAt;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * The original price is exposed only as formatted text, so callers never handle the raw
     * double.
     */
    public String getOriginalPriceText() {
        return StringUtils2.formatPrice(originalPrice);
    }

    public String getPriceText() {
        return StringUtils2.formatPrice(price);
    }

    /**
     * The saving is original price minus current price before formatting, for example 12.5 - 9.8
     * gives about 2.7. It is not clamped, so a price above the original price gives a negative
     * saving.
     */
    public String getSavingText() {
        return StringUtils2.formatPrice(originalPrice - price);
    }

    public String getSkuId() {
        return skuId;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String getUnit() {
        return unit;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getDescription() {
        return description;
    }

    public String getCategoryName() {
        // A missing category name becomes "" so callers can show it without a null check. The
        // other String getters can still return null.
        return categoryName == null ? "" : categoryName;
    }
}
