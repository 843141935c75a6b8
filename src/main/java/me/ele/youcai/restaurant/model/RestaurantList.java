/*
 * Wraps the restaurant list that Gson reads from the restaurantDTOS JSON key, and gives callers a
 * list that is never null.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RestaurantList {

    @SerializedName("restaurantDTOS")
    public List<Restaurant> restaurantList;

    public List<Restaurant> getRestaurantList() {
        // A missing list yields a new empty ArrayList on each call, so items added to that result
        // are not kept.
        if (this.restaurantList == null) {
            return new ArrayList<>();
        }
        return this.restaurantList;
    }

    public void setRestaurantList(List<Restaurant> restaurantList) {
        this.restaurantList = restaurantList;
    }
}
