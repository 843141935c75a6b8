/*
 * Passes the restaurant list from a response into the choose-restaurant adapter. Along with it go
 * whether the screen was opened for login and the restaurant id fixed when this callback was
 * built.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Activity;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.RestaurantList;

import retrofit2.Response;

public class RestaurantChainsCallback extends BaseResponseCallback {
    public final HomeChooseRestaurantActivity activity;
    public final ChooseRestaurantAdapter adapter;
    public final int restaurantId;

    public RestaurantChainsCallback(HomeChooseRestaurantActivity outer, Activity hostActivity, String hostMsg, ChooseRestaurantAdapter chooseRestaurantAdapter, int restaurantId) {
        // The base callback gets the host activity and the message, while the choose-restaurant
        // activity is kept separately for the login-flag lookup.
        super(hostActivity, hostMsg);
        this.activity = outer;
        this.adapter = chooseRestaurantAdapter;
        this.restaurantId = restaurantId;
    }

    @Override
    public void onSuccess(Object basic, Response response, int statusCode, String message) {
        // The body is cast to RestaurantList, so a body of any other type throws
        // ClassCastException here.
        handleRestaurantList((RestaurantList) basic, response, statusCode, message);
    }

    public void handleRestaurantList(RestaurantList basic, Response response, int statusCode, String message) {
        // The login flag is read when the response arrives. The id passed on is -1 if nothing was
        // chosen before.
        this.adapter.setData(basic.getRestaurantList(), HomeChooseRestaurantActivity.isLoginChoose(this.activity), this.restaurantId);
    }
}
