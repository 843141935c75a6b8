/*
 * Retrofit interface with one GET endpoint that fetches banner data for an int id and hands the
 * parsed SpecialData to a callback.
 */
package me.ele.youcai.restaurant.http.api;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.SpecialData;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PromotionApi {
    @GET("/shopping/promotion/bannerSpec")
    void getPromotionBanner(@Query("id") int id, BaseResponseCallback<SpecialData> callback);
}
