/*
 * Declares location lookups: keyword search with or without coordinates, nearby addresses, and a
 * list of zone ids for a point. Coordinates go out as lat and lng query parameters, latitude first
 * in each signature.
 */
package me.ele.youcai.restaurant.http.api;

import java.util.List;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.Address;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationApi {

    @GET("/shopping/location/place")
    void searchPlace(@Query("lat") double lat, @Query("lng") double lng, @Query("keyword") String keyword, BaseResponseCallback<List<Address>> callback);

    @GET("/shopping/location/nearby")
    void getNearbyAddresses(@Query("lat") double latitude, @Query("lng") double longitude, BaseResponseCallback<List<Address>> callback);

    /**
     * Uses the same path as searchPlace but sends only the keyword, with no lat or lng.
     */
    @GET("/shopping/location/place")
    void searchPlaceByKeyword(@Query("keyword") String keyword, BaseResponseCallback<List<Address>> callback);

    @GET("/shopping/location/zone/locate")
    void locateZone(@Query("lat") double latitude, @Query("lng") double longitude, BaseResponseCallback<List<Integer>> callback);

}
