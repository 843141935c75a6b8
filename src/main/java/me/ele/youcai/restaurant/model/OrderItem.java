/*
 * Holds one order line as Gson fills it from the JSON keys name, spec, unit, quantity and price.
 * No total is computed here.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One goods line of an order: name, spec, unit, quantity and unit price.
 */
public class OrderItem implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("spec")
    public String spec;

    @SerializedName("unit")
    public String unit;

    /**
     * The int and double fields default to 0 when the JSON omits them, while the strings stay
     * null.
     */
    @SerializedName("quantity")
    public int quantity;

    @SerializedName("price")
    public double price;

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getUnit() {
        return unit;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }
}
