/*
 * Fetches one brand's detail: the id is wrapped in a JSON body and POSTed, and the BrandDetail
 * result is delivered through the callback.
 */
package me.ele.youcai.restaurant.http.api;

import com.google.gson.annotations.SerializedName;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.brand.BrandDetail;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BrandDetailApi {

    /**
     * Gson writes this as an object with the single key brandId, and the id stays a String.
     */
    class BrandIdRequest {
        @SerializedName("brandId")
        public String brandId;

        public BrandIdRequest(String brandId) {
            this.brandId = brandId;
        }
    }

    @POST("brandService/getBrandById")
    void getBrandById(@Body BrandIdRequest param, BaseResponseCallback<BrandDetail> callback);
}
