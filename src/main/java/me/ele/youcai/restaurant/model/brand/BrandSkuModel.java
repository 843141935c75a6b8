/*
 * Holds the display data for one SKU entry: an icon URL, a name, an original and a discounted
 * price, a unit, and an optional numeric id. The two constructors differ only in whether id is
 * set. Prices stay as strings, so no parsing, arithmetic or formatting happens here. Instances are
 * Serializable and are held in the list inside CardDisplayModel.
 */
package me.ele.youcai.restaurant.model.brand;

import java.io.Serializable;

/**
 * SKU显示实体
 */
public class BrandSkuModel implements Serializable {

    public String iconUrl;

    public String name;

    public String originalPrice;

    public String disCountPrice;

    public String unit;

    /**
     * Boxed so it can be null; the five-argument constructor leaves it null until setId is called.
     */
    public Long id;

    public BrandSkuModel(String iconUrl, String name, String originalPrice, String disCountPrice, String unit) {
        this.iconUrl = iconUrl;
        this.name = name;
        this.originalPrice = originalPrice;
        this.disCountPrice = disCountPrice;
        this.unit = unit;
    }

    public BrandSkuModel(Long id, String iconUrl, String name, String originalPrice, String disCountPrice, String unit) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.name = name;
        this.originalPrice = originalPrice;
        this.disCountPrice = disCountPrice;
        this.unit = unit;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDisCountPrice() {
        return disCountPrice;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        // id is left out of this text, and the two prices print without quotes, unlike the other
        // string fields.
        return "BrandSkuModel{" +
                "iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", originalPrice=" + originalPrice +
                ", disCountPrice=" + disCountPrice +
                ", unit='" + unit + '\'' +
                '}';
    }
}
