/*
 * Declares the shopping, favourites, comment, search, coupon and ranking HTTP endpoints as a
 * Retrofit interface, together with small request-body classes and a search-parameter builder.
 * Every endpoint except getStoreProducts returns void and hands its parsed result to a
 * BaseResponseCallback, while getStoreProducts returns an RxJava Observable of ApiResponse. Gson
 * serializes the nested body classes by their SerializedName keys, so a field's JSON name comes
 * from the annotation rather than the Java name. SearchParams reads the delivery location from the
 * global UserSession and yields a string map of the form getCommoditySearch posts.
 */
package me.ele.youcai.restaurant.http.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.business.search.SearchSpuPage;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.HomeData;
import me.ele.youcai.restaurant.model.RecommendData;
import me.ele.youcai.restaurant.model.SearchHistoryItem;
import me.ele.youcai.restaurant.model.SearchSupportWords;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.SkuCommentList;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.SpuDetailInfo;
import me.ele.youcai.restaurant.model.SuggestWord;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.model.SupplierCouponRequest;
import me.ele.youcai.restaurant.model.SupplierCouponResult;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.model.store.StoreProduct;
import me.ele.youcai.restaurant.model.store.SupplierCategory;
import me.ele.youcai.rest.client.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ShoppingApi {
    String VERSION = "2";

    //推荐菜品
    @GET("/shopping/necessary/algorithm/sku/list")
    void getRecommendedSkus(@Query("limit") int limit,
                            @Query("offset") int offset,
                            @Query("longitude") double longitude,
                            @Query("latitude") double latitude,
                            BaseResponseCallback<RecommendData> callback);

    /**
     * Candidate values for an int sort query such as getPurchaseHistory's; interface fields are
     * implicitly public static final.
     */
    int SORT_DEFAULT = 0;
    int SORT_PRICE = 1;
    int SORT_SALES = 2;
    int SORT_RATING = 3;

    /**
     * Paging goes offset then limit here, the reverse of getRecommendedSkus, which takes limit
     * first; swapping the two ints still compiles, so callers must match the order. Example:
     * offset 20 with limit 10 asks for the third page of ten.
     */
    @GET("/shopping/purchase/purchaseHistory")
    void getPurchaseHistory(@Query("offset") int offset,
                            @Query("limit") int limit,
                            @Query("sort") int sort,
                            @Query("categoryId") int categoryId,
                            BaseResponseCallback<List<Sku>> callback);


    /**
     * Implicitly public static final like every interface field; getShopList below has no sort
     * parameter of its own.
     */
    int SORT_NONE = 0;
    int SORT_NEW = 1;

    @GET("/shopping/list/shopList")
    void getShopList(@Query("offset") int offset,
                     @Query("limit") int limit,
                     @Query("categoryId") String categoryId,
                     @Query("deliveryPrice") String deliveryPrice,
                     @Query("deliveryTime") String deliveryTime,
                     @Query("showWindowNumber") int showWindowNumber,
                     BaseResponseCallback<List<Supplier>> callback);

    @POST("/sso/collent/addCollect")
    void addSupplierCollect(@Body SupplierIdBody supplierId, BaseResponseCallback<Void> callback);

    @POST("/sso/collent/addProductCollect")
    void addProductCollect(@Body SingleSkuIdBody skuId, BaseResponseCallback<Void> callback);

    /**
     * Unlike most paths here this one has no leading slash, so Retrofit resolves it against the
     * base URL's path instead of starting from the host root.
     */
    @POST("shopping/purchase/bill/sku/add")
    void addBillSku(@Body SkuIdsBody skuIdsBody, BaseResponseCallback<Void> callback);

    /**
     * The {skuId} placeholder is filled from billSkuId, so 42 gives
     * shopping/purchase/bill/sku/del/42; like the path above it has no leading slash.
     */
    @GET("shopping/purchase/bill/sku/del/{skuId}")
    void deleteBillSku(@Path("skuId") long billSkuId, BaseResponseCallback<Void> callback);

    @GET("/sso/collent/queryProductCollect")
    void getCollectedProducts(@Query("offset") int offset,
                              @Query("limit") int limit,
                              BaseResponseCallback<List<Sku>> callback);

    /**
     * Cancels several supplier favourites in one request, whereas cancelCollect further down
     * cancels a single one through SupplierIdBody.
     */
    @POST("/sso/collent/cancelCollectList")
    void cancelCollectSuppliers(@Body CancelSupplierCollectBody supplierCollectBody, BaseResponseCallback<Void> callback);

    @POST("/sso/collent/cancelProductCollectList")
    void cancelProductCollects(@Body SkuIdsBody skuIdsBody, BaseResponseCallback<Void> callback);

    @GET("/comment/productSpec")
    void getSkuComments(@Query("skuId") long skuId,
                        @Query("sourceTag") int sourceTag,
                        @Query("limit") int limit,
                        @Query("offset") int offset,
                        @Query("rateLevel") int rateLevel,
                        BaseResponseCallback<SkuCommentList> callback);


    /**
     * Posts JSON like {"skuId":..,"filterOffShelves":..}; addProductCollect posts the same class,
     * so its request carries filterOffShelves too.
     */
    @POST("/shopping/product/getProductDetailByIdSpec")
    void getSpuDetail(@Body SingleSkuIdBody skuBody, BaseResponseCallback<SpuDetailInfo> callback);

    @GET("/sso/collent/queryCollect")
    void getCollectedSuppliers(@Query("offset") int offset,
                               @Query("limit") int limit,
                               BaseResponseCallback<List<Supplier>> callback);

    @GET("/shopping/index/index")
    void getHomeData(BaseResponseCallback<HomeData> callback);

    @GET("/shopping/index/preview")
    void getPreviewHome(BaseResponseCallback<HomeData> callback);

    @POST("/sso/collent/cancelCollect")
    void cancelCollect(@Body SupplierIdBody supplierId, BaseResponseCallback<Void> callback);

    @GET("/sso/zone/samezone")
    void checkSameZone(@Query("supplierId") long supplierId, BaseResponseCallback<Boolean> callback);

    @GET("/shopping/product/category")
    void getCategories(BaseResponseCallback<VegetableCategory> callback);

    /**
     * Pages by pageNum and pageSize as longs, unlike the offset/limit pairs elsewhere; actIds is a
     * String sent verbatim and dropped when null.
     */
    @GET("/shopping/product/querySupplierProducts")
    void getSupplierProducts(
            @Query("pageNum") long pageNum,
            @Query("pageSize") long pageSize,
            @Query("supplierId") long supplierId,
            @Query("classOneCategoryId") long classOneCategoryId,
            @Query("classTwoCategoryId") long classTwoCategoryId,
            @Query("actIds") String actIds,
            BaseResponseCallback<StoreProduct> callback
    );

    @GET("/shopping/product/supplierCategorys")
    void getSupplierCategories(@Query("supplierId") long supplierId, BaseResponseCallback<List<SupplierCategory>> callback);

    /**
     * The only endpoint that returns an Observable instead of taking a callback, so the caller
     * subscribes to receive the ApiResponse.
     */
    @GET("/shopping/product/queryProductsSpec")
    Observable<ApiResponse<StoreProduct>> getStoreProducts(
            @Query("supplierId") long supplierId
    );

    @GET("/shopping/supplier/querySupplierInfoAndQualification")
    void getSupplierInfo(@Query("supplierId") long supplierId, BaseResponseCallback<Supplier> callback);

    @GET("/shopping/coupon/queryGoodsByCoupon")
    void getCouponGoods(@Query("couponId") String couponId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, BaseResponseCallback<List<Spu>> callback);

    /**
     * The fixed status=1 is part of the relative URL, so every call sends it.
     */
    @GET("/shopping/search/historySearch?status=1")
    void getSearchHistory(BaseResponseCallback<List<SearchHistoryItem>> callback);

    @POST("/shopping/search/clearHistory")
    void clearSearchHistory(@Body ClearHistoryBody body, BaseResponseCallback<Void> callback);

    /**
     * size=10 is fixed in the URL; this variant adds an int supplierId, while the next method
     * sends only the keyword.
     */
    @GET("/shopping/suggest?size=10")
    void getSupplierSuggestWords(@Query("keyword") String keyword, @Query("supplierId") int supplierId, BaseResponseCallback<List<SuggestWord>> callback);

    @GET("/shopping/suggest?size=10")
    void getSuggestWords(@Query("keyword") String keyword, BaseResponseCallback<List<SuggestWord>> callback);

    /**
     * Posts the whole map as the JSON body; SearchParams.buildSearchParams below builds one such
     * map.
     */
    @POST("/shopping/search/commoditySpec")
    void getCommoditySearch(@Body Map<String, String> searchParams, BaseResponseCallback<SearchSpuPage> callback);

    @GET("/shopping/suggest/bottom")
    void getBottomSearchWords(BaseResponseCallback<List<SearchSupportWords>> callback);

    @POST("/couponReceiveLimitService/getCouponOfSupplierByCon")
    void getSupplierCoupons(@Body SupplierCouponRequest body, BaseResponseCallback<List<SupplierCouponResult>> callback);

    /**
     * Coordinates come first, then paging as offset followed by limit.
     */
    @GET("/shopping/ranking/storeList")
    void getSupplierRanking(@Query("longitude") double longitude,
                            @Query("latitude") double latitude, @Query("offset") int offset,
                            @Query("limit") int limit, BaseResponseCallback<List<Supplier>> callback);

    /**
     * Body for the endpoints that take several sku ids, serialized as {"skuIds":[...]}.
     */
    class SkuIdsBody {
        @SerializedName("skuIds")
        public List<Long> skuIds;

        public SkuIdsBody(Set<Long> skuIds) {
            // Copies the set into a new list, so JSON order follows the set's iteration order and
            // later changes to the set do not reach the body.
            this.skuIds = new ArrayList<>(skuIds);
        }

        public SkuIdsBody(Long... skuIds) {
            // Arrays.asList wraps the varargs array in a fixed-size list, so skuIds cannot grow or
            // shrink; calling with no ids yields an empty list.
            this.skuIds = Arrays.asList(skuIds);
        }
    }

    class SingleSkuIdBody {
        @SerializedName("skuId")
        public long skuId;
        @SerializedName("filterOffShelves")
        public int filterOffShelves;

        public SingleSkuIdBody(long skuId) {
            this.skuId = skuId;
            // The one-argument form always sends filterOffShelves as 1; use the two-argument form
            // for any other value.
            this.filterOffShelves = 1;
        }

        public SingleSkuIdBody(long skuId, int filterOffShelves) {
            this.skuId = skuId;
            this.filterOffShelves = filterOffShelves;
        }

        @Override
        public String toString() {
            return "SingleSkuIdBody{" +
                    "skuId=" + skuId +
                    ", filterOffShelves=" + filterOffShelves +
                    '}';
        }
    }

    class SupplierIdBody {
        @SerializedName("supplierId")
        public long supplierId;

        public SupplierIdBody(long supplierId) {
            this.supplierId = supplierId;
        }
    }

    class CancelSupplierCollectBody {
        @SerializedName("supplierIds")
        public Set<Long> supplierIds;

        public CancelSupplierCollectBody(Set<Long> supplierIds) {
            // Keeps the caller's set itself rather than a copy, so changes made to it before
            // serialization show up in the request.
            this.supplierIds = supplierIds;
        }
    }

    class ClearHistoryBody {
        @SerializedName("status")
        public int status = 1;
    }

    class SearchParams {
        /**
         * Example: brandId "7", pageIndex 2, pageSize 20 yields pageIndex "2", pageSize "20", type
         * "1", skuType "-1", hideNoStock "false", brandId "7", plus the session's delivery
         * latitude and longitude as decimal strings.
         */
        public static Map<String, String> buildSearchParams(String brandId, int pageIndex, int pageSize) {
            // Looks up the shared UserSession on each call, so the coordinates reflect the
            // delivery location at build time; the global scope must be able to supply one.
            UserSession userSession = ProviderScope.getGlobalScope().getInstance(UserSession.class);
            Map<String, String> searchParams = new HashMap<>();
            searchParams.put("latitude", String.valueOf(userSession.getDeliveryLatitude()));
            searchParams.put("longitude", String.valueOf(userSession.getDeliveryLongitude()));
            searchParams.put("pageIndex", String.valueOf(pageIndex));
            searchParams.put("pageSize", String.valueOf(pageSize));
            searchParams.put("type", "1");
            searchParams.put("skuType", "-1");
            searchParams.put("hideNoStock", "false");
            // brandId is stored as given, including null, since HashMap accepts null values.
            searchParams.put("brandId", brandId);
            return searchParams;
        }
    }
}
