/*
 * Declares a POST call that sends a finder inside a "finder" JSON object to the choice-shop
 * endpoint and hands the reply to a ChoiceStoreCallback. Gson names each field.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import com.google.gson.annotations.SerializedName;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SinglePageApi {

    @POST("/singlePage/getChoiceShopInfo")
    void getChoiceShopInfo(@Body ChoiceShopRequest choiceShopRequest, ChoiceStoreCallback callback);

    class ChoiceShopRequest{
        @SerializedName("finder")
        public ChoiceShopFinder finder;
        public ChoiceShopRequest(ChoiceShopFinder finder){
            this.finder = finder;
        }
    }

    class ChoiceShopFinder {
        @SerializedName("offset") public int offset;
        @SerializedName("limit") public int limit;
        @SerializedName("showSkuCount") public int showSkuCount;
        @SerializedName("singlePageId") public int singlePageId;

        public ChoiceShopFinder(int offset, int limit, String singlePageId){
            this.offset = offset;
            this.limit = limit;
            // The number of SKUs shown for each shop is always 3 and cannot be set by callers.
            this.showSkuCount = 3;
            // A non-numeric id makes Integer.valueOf throw NumberFormatException; for example,
            // "42" becomes 42.
            this.singlePageId = Integer.valueOf(singlePageId);
        }
    }

}
