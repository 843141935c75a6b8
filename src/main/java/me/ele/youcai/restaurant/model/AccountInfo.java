/*
 * Gson-mapped account record holding supplier and restaurant id arrays read from supplier_ids and
 * restaurant_ids; toString prints the contents of both.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class AccountInfo {

    public static final String KEY_SUPPLIER_ID = "_supplier_id";

    @SerializedName("supplier_ids")
    public int[] supplierIds;

    @SerializedName("restaurant_ids")
    public int[] restaurantIds;

    /**
     * Returns the internal array, not a copy, so edits by the caller change this object.
     */
    public int[] getSupplierIds() {
        return supplierIds;
    }

    @Override
    public String toString() {
        return "AccountInfo{" +
                "supplierIds=" + Arrays.toString(supplierIds) +
                ", restaurantIds=" + Arrays.toString(restaurantIds) +
                '}';
    }

}
