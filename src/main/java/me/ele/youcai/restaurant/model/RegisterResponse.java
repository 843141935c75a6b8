/*
 * Holds the restaurant id that Gson reads from the restaurant_id key of a registration response.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    public static final String KEY_RESTAURANT_ID = "_restaurant_id";

    @SerializedName("restaurant_id")
    public int restaurantId;

    public int getRestaurantId() {
        return restaurantId;
    }
}
