/*
 * Declares one callback-style Retrofit GET that asks for an activity's spec by id, sends longitude
 * and latitude as query strings, and hands the parsed FullCartData to the callback.
 */
package me.ele.youcai.restaurant.http.api;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.FullCartData;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ActivitySpecApi {

    @GET("shopping/promotion/activitySpec")
    void getActivitySpec(@Query("id") long id, @Query("longitude") String longitude,
                         @Query("latitude") String latitude, BaseResponseCallback<FullCartData> callback);

}
