/*
 * LoginInfo variant that also carries the naposShop list of restaurants.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NaposLoginResult extends LoginInfo {

    @SerializedName("naposShop")
    public List<NaposRestaurantResult> list;

    /**
     * Always returns a new ArrayList: an empty one when the field is null, otherwise a shallow
     * copy. Changes to the returned list do not touch the stored one.
     */
    public ArrayList<NaposRestaurantResult> getNaposRestaurantList() {
        return list == null ? new ArrayList<NaposRestaurantResult>() : new ArrayList<NaposRestaurantResult>(list);
    }

    /**
     * Prints only the list, not the inherited LoginInfo fields.
     */
    @Override
    public String toString() {
        return "NaposLoginResult{" +
            "list=" + list +
            '}';
    }
}
