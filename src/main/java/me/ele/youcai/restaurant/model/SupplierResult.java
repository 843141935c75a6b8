/*
 * Holds a response envelope with a status code and the supplier list read from "data";
 * getSuppliers returns that list as is, so it is null when absent.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupplierResult {

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public List<Supplier> mSuppliers;

    public int getCode() {
        return code;
    }

    public List<Supplier> getSuppliers() {
        return mSuppliers;
    }
}
