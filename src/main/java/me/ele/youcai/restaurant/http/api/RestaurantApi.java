/*
 * Declares the restaurant endpoints as callback-style HTTP calls and the Gson bodies they send.
 * registerRestaurant puts a ticket string into its path. createTicket is the call here whose
 * response is a String. There are two update routes. updateRestaurant PATCHes the snake_case
 * RestaurantRegisterBody, also used for registration. updateRestaurantInfo PATCHes the camelCase
 * RestaurantUpdateBody. Callers fill each body through its setters before sending it.
 */
package me.ele.youcai.restaurant.http.api;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.RegisterResponse;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.model.RestaurantCategory;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RestaurantApi {

    /**
     * 获取餐厅列表
     */
    @GET("/restaurant/")
    void listRestaurants(BaseResponseCallback<List<Restaurant>> responseCallback);

    /**
     * 获取当前餐厅
     */
    @GET("/restaurant/query")
    void getRestaurant(BaseResponseCallback<Restaurant> responseCallback);

    /**
     * 注册餐厅
     */
    @PUT("/restaurant/ticket/{ticket_hash}")
    void registerRestaurant(@Path("ticket_hash") String ticket,
                            @Body RestaurantRegisterBody body,
                            BaseResponseCallback<RegisterResponse> callback);

    /**
     * 获取临时凭证
     */
    @POST("/restaurant/ticket")
    void createTicket(BaseResponseCallback<String> callback);

    /**
     * Takes no parameters, so the whole category list arrives in one response without paging.
     */
    @GET("/restaurant/category/all")
    void listRestaurantCategories(BaseResponseCallback<List<RestaurantCategory>> callback);

    /**
     * 更新商店信息
     */
    @PATCH("/restaurant/update/{restaurantId}")
    void updateRestaurantInfo(@Path("restaurantId") int restaurantId,@Body RestaurantUpdateBody restaurantUpdateBody,
                             BaseResponseCallback<Void> callback);

    /**
     * 更改商店
     */
    @PATCH("/restaurant/{restaurant_id}")
    void updateRestaurant(@Path("restaurant_id") int restaurantId,
                          @Body RestaurantRegisterBody body,
                          BaseResponseCallback<Void> callback);

    /**
     * Shared by registerRestaurant (PUT) and updateRestaurant (PATCH), with snake_case JSON keys.
     * longitude and latitude are primitive doubles, so coordinates that were never set are sent as
     * 0.0 rather than left out.
     */
    class RestaurantRegisterBody {

        @SerializedName("name")
        public String name;

        @SerializedName("address")
        public String address;

        @SerializedName("consignee")
        public String consignee;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("category_ids")
        public List<Integer> categoryIds;

        @SerializedName("invite_code")
        public String inviteCode;

        @SerializedName("detail_address")
        public String detailAddress;

        /**
         * 餐厅经度
         */
        @SerializedName("longitude")
        public double longitude;

        /**
         * 餐厅纬度
         */
        @SerializedName("latitude")
        public double latitude;
        /* 餐厅照片 */
        @SerializedName("image_key")
        public String imageKey;

        /**
         * Fields stay null or zero until their setters run. Gson also creates the body through
         * this constructor.
         */
        public RestaurantRegisterBody() {
            InstantFixClassMap.get(516, 3214);
        }

        /**
         * name is the only field with a getter here. The other fields are public and written
         * through setters.
         */
        public String getName() {
            IncrementalChange change = InstantFixClassMap.get(516, 3215);
            if (change != null) {
                return (String) change._access$dispatch(3215, this);
            }
            return name;
        }

        public void setName(String name) {
            IncrementalChange change = InstantFixClassMap.get(516, 3216);
            if (change != null) {
                change._access$dispatch(3216, this, name);
                return;
            }
            this.name = name;
        }

        public void setAddress(String address) {
            IncrementalChange change = InstantFixClassMap.get(516, 3217);
            if (change != null) {
                change._access$dispatch(3217, this, address);
                return;
            }
            this.address = address;
        }

        public void setConsignee(String consignee) {
            IncrementalChange change = InstantFixClassMap.get(516, 3218);
            if (change != null) {
                change._access$dispatch(3218, this, consignee);
                return;
            }
            this.consignee = consignee;
        }

        public void setMobile(String mobile) {
            IncrementalChange change = InstantFixClassMap.get(516, 3219);
            if (change != null) {
                change._access$dispatch(3219, this, mobile);
                return;
            }
            this.mobile = mobile;
        }

        /**
         * The list is kept by reference, so later changes to the caller's list reach the
         * serialized category_ids.
         */
        public void setCategoryIds(List<Integer> categoryIds) {
            IncrementalChange change = InstantFixClassMap.get(516, 3220);
            if (change != null) {
                change._access$dispatch(3220, this, categoryIds);
                return;
            }
            this.categoryIds = categoryIds;
        }

        public void setInviteCode(String inviteCode) {
            IncrementalChange change = InstantFixClassMap.get(516, 3221);
            if (change != null) {
                change._access$dispatch(3221, this, inviteCode);
                return;
            }
            this.inviteCode = inviteCode;
        }

        public void setDetailAddress(String detailAddress) {
            IncrementalChange change = InstantFixClassMap.get(516, 3222);
            if (change != null) {
                change._access$dispatch(3222, this, detailAddress);
                return;
            }
            this.detailAddress = detailAddress;
        }

        /**
         * Longitude is not range-checked, so any double is sent as given.
         */
        public void setLongitude(double longitude) {
            IncrementalChange change = InstantFixClassMap.get(516, 3223);
            if (change != null) {
                // The double is boxed because the dispatch call takes its arguments as Objects.
                change._access$dispatch(3223, this, new Double(longitude));
                return;
            }
            this.longitude = longitude;
        }

        /**
         * Latitude is not range-checked either.
         */
        public void setLatitude(double latitude) {
            IncrementalChange change = InstantFixClassMap.get(516, 3224);
            if (change != null) {
                change._access$dispatch(3224, this, new Double(latitude));
                return;
            }
            this.latitude = latitude;
        }

        /**
         * The body carries a key under image_key, not image data.
         */
        public void setImageKey(String imageKey) {
            IncrementalChange change = InstantFixClassMap.get(516, 3225);
            if (change != null) {
                change._access$dispatch(3225, this, imageKey);
                return;
            }
            this.imageKey = imageKey;
        }
    }

    /**
     * Holds a restaurant id as a long under the key restaurantId, while the update endpoints take
     * restaurantId as an int path parameter.
     */
    class RestaurantIdBody {

        @SerializedName("restaurantId")
        public long restaurantId;

        public RestaurantIdBody() {
            InstantFixClassMap.get(528, 3251);
        }

        public long getRestaurantId() {
            IncrementalChange change = InstantFixClassMap.get(528, 3252);
            if (change != null) {
                return ((Number) change._access$dispatch(3252, this)).longValue();
            }
            return restaurantId;
        }

        /**
         * Widened values and any long, including zero or negative, are stored as given.
         */
        public void setRestaurantId(long restaurantId) {
            IncrementalChange change = InstantFixClassMap.get(528, 3253);
            if (change != null) {
                change._access$dispatch(3253, this, new Long(restaurantId));
                return;
            }
            this.restaurantId = restaurantId;
        }
    }

    /**
     * Body for updateRestaurantInfo, using camelCase keys such as categoryIds, where the
     * registration body uses category_ids. It has no address, coordinates, image or invite code
     * fields.
     */
    class RestaurantUpdateBody {

        @SerializedName("name")
        public String name;

        /**
         * storeDetailAddress is serialized separately from detailAddress, so the two can be set to
         * different values.
         */
        @SerializedName("storeDetailAddress")
        public String storeDetailAddress;


        @SerializedName("detailAddress")
        public String detailAddress;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("consignee")
        public String consignee;

        @SerializedName("categoryIds")
        public List<Integer> categoryIds;

        /**
         * Fields start as null and are written through the setters below, or by Gson when it reads
         * this type.
         */
        public RestaurantUpdateBody() {
            InstantFixClassMap.get(553, 3304);
        }

        public String getName() {
            IncrementalChange change = InstantFixClassMap.get(553, 3305);
            if (change != null) {
                return (String) change._access$dispatch(3305, this);
            }
            return name;
        }

        public void setName(String name) {
            IncrementalChange change = InstantFixClassMap.get(553, 3306);
            if (change != null) {
                change._access$dispatch(3306, this, name);
                return;
            }
            this.name = name;
        }

        public String getStoreDetailAddress() {
            IncrementalChange change = InstantFixClassMap.get(553, 3307);
            if (change != null) {
                return (String) change._access$dispatch(3307, this);
            }
            return storeDetailAddress;
        }

        public void setStoreDetailAddress(String storeDetailAddress) {
            IncrementalChange change = InstantFixClassMap.get(553, 3308);
            if (change != null) {
                change._access$dispatch(3308, this, storeDetailAddress);
                return;
            }
            this.storeDetailAddress = storeDetailAddress;
        }

        public String getDetailAddress() {
            IncrementalChange change = InstantFixClassMap.get(553, 3309);
            if (change != null) {
                return (String) change._access$dispatch(3309, this);
            }
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            IncrementalChange change = InstantFixClassMap.get(553, 3310);
            if (change != null) {
                change._access$dispatch(3310, this, detailAddress);
                return;
            }
            this.detailAddress = detailAddress;
        }

        public String getMobile() {
            IncrementalChange change = InstantFixClassMap.get(553, 3311);
            if (change != null) {
                return (String) change._access$dispatch(3311, this);
            }
            return mobile;
        }

        public void setMobile(String mobile) {
            IncrementalChange change = InstantFixClassMap.get(553, 3312);
            if (change != null) {
                change._access$dispatch(3312, this, mobile);
                return;
            }
            this.mobile = mobile;
        }

        public List<Integer> getCategoryIds() {
            IncrementalChange change = InstantFixClassMap.get(553, 3313);
            if (change != null) {
                return (List<Integer>) change._access$dispatch(3313, this);
            }
            return categoryIds;
        }

        /**
         * Stored by reference, like the registration body's category list.
         */
        public void setCategoryIds(List<Integer> categoryIds) {
            IncrementalChange change = InstantFixClassMap.get(553, 3314);
            if (change != null) {
                change._access$dispatch(3314, this, categoryIds);
                return;
            }
            this.categoryIds = categoryIds;
        }

        public String getConsignee() {
            IncrementalChange change = InstantFixClassMap.get(553, 3315);
            if (change != null) {
                return (String) change._access$dispatch(3315, this);
            }
            return consignee;
        }

        public void setConsignee(String consignee) {
            IncrementalChange change = InstantFixClassMap.get(553, 3316);
            if (change != null) {
                change._access$dispatch(3316, this, consignee);
                return;
            }
            this.consignee = consignee;
        }
    }
}
