/*
 * Declares two POST calls for brand halls, a list and a grouped page, each taking a
 * BasePageRequest as its JSON body. The nested BrandHallPageRequest holds static factories that
 * build that body, and their result can be passed straight to either call.
 */
package me.ele.youcai.restaurant.http.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.brand.BasePageRequest;
import me.ele.youcai.restaurant.model.brand.BrandHall;
import me.ele.youcai.restaurant.model.brand.BrandInfoGroup;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BrandApi {

    class BrandHallPageRequest {

        /**
         * Gson writes this under the key brandHallPageQueryRequest, which nests the page fields
         * one level down.
         */
        @SerializedName("brandHallPageQueryRequest")
        public BasePageRequest brandHallPageQueryRequest;

        /**
         * Sets only limit and index, so createPageRequest(20, 0) yields limit 20 and index 0;
         * anything else keeps BasePageRequest's defaults.
         */
        public static BasePageRequest createPageRequest(int limit, int index) {
            BasePageRequest basePageRequest = new BasePageRequest();
            basePageRequest.setLimit(limit);
            basePageRequest.setIndex(index);
            return basePageRequest;
        }

        /**
         * No setter runs, so the fields keep whatever defaults BasePageRequest gives them.
         */
        public static BasePageRequest createEmptyRequest() {
            return new BasePageRequest();
        }
    }

    @POST("/shoppingBrandService/getBrandHallList")
    void getBrandHallList(@Body BasePageRequest request, BaseResponseCallback<List<BrandHall>> callback);

    @POST("/shoppingBrandService/getBrandHallPage")
    void getBrandHallPage(@Body BasePageRequest request, BaseResponseCallback<BrandInfoGroup> callback);
}
