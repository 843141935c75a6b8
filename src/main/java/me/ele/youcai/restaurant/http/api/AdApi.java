/*
 * Declares a single parameterless GET whose AdInfo result arrives through the callback.
 */
package me.ele.youcai.restaurant.http.api;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.AdInfo;

import retrofit2.http.GET;

public interface AdApi {

    @GET("/marketing/ad/getAdByLocation")
    void getAdByLocation(BaseResponseCallback<AdInfo> callback);



}
