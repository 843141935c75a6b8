/*
 * Declares the selected-page calls, which return an RxJava Observable of ApiResponse instead of
 * taking a callback. There is one POST for SKU specs and one GET for the page menu.
 */
package me.ele.youcai.restaurant.http.api;

import com.google.gson.annotations.SerializedName;

import me.ele.youcai.restaurant.model.SecondMenusList;
import me.ele.youcai.restaurant.model.SelectedCategory;
import me.ele.youcai.rest.client.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface SelectedCategoryApi {

    /**
     * POST body with id, type and sort; sort is a free-form string sent as given.
     */
    class SkuSpecQuery {
        @SerializedName("id")
        public int id;

        @SerializedName("type")
        public int type;

        @SerializedName("sort")
        public String sort;

        public SkuSpecQuery(int id, int type, String sort) {
            this.id = id;
            this.type = type;
            this.sort = sort;
        }
    }

    @POST("/shopping/promotion/selectedPageSkuSpec")
    Observable<ApiResponse<SecondMenusList>> getSelectedPageSkuSpec(@Body SkuSpecQuery skuSpecQuery);

    @GET("/shopping/promotion/selectedPageMenu")
    Observable<ApiResponse<SelectedCategory>> getSelectedPageMenu();
}
