/*
 * Holds a SKU's activity data, with Gson annotations mapping snake_case JSON keys to fields;
 * Serializable lets instances go through Java serialization, and only getters are offered.
 */
package me.ele.youcai.restaurant.model.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkuItemActivity implements Serializable {

    /**
     * A missing JSON key leaves these primitives at 0 or false.
     */
    @SerializedName("act_price")
    public double actPrice;

    @SerializedName("act_quantity")
    public int actQuantity;

    @SerializedName("is_act_sku")
    public boolean isActSku;

    @SerializedName("act_type")
    public int actType;

    @SerializedName("act_id")
    public int actId;

    public double getActPrice() {
        return actPrice;
    }

    public int getActQuantity() {
        return actQuantity;
    }

    public boolean isActSku() {
        return isActSku;
    }

    public int getActType() {
        return actType;
    }

    public int getActId() {
        return actId;
    }

}
