/*
 * Holds one key/value row as two strings read by Gson from the JSON keys itemKey and itemValue; it
 * is Serializable and either field stays null when its key is absent.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfterSalesStatusInfoItemModel implements Serializable {

    @SerializedName("itemKey")
    public String itemKey;
    @SerializedName("itemValue")
    public String itemValue;

    public String getItemKey() {
        return itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
