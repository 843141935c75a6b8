/*
 * Declares the cart calls (fetch, update, a to-settle check, settle and rebuy of a past order) and
 * the JSON body types they send. Updates send a list of CartOptItem, each tagged as either a check
 * change or a quantity change. The settle calls send CartItem lines, and toSettle also carries
 * per-warehouse delivery time ranges wrapped in SettleRequest. Every result arrives through a
 * BaseResponseCallback rather than a return value.
 */
package me.ele.youcai.restaurant.http.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.business.shopping.cart.CartResponse;
import me.ele.youcai.restaurant.business.shopping.cart.CartCheckResponse;
import me.ele.youcai.restaurant.http.BaseResponseCallback;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CartApi {

    /**
     * One cart line as the settle calls send it; it is Serializable, so it can go through Java
     * serialization.
     */
    class CartItem implements Serializable {

        @SerializedName("skuId")
        public long skuId;

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("actQuantity")
        public int actQuantity;

        @SerializedName("activityId")
        public long activityId;

        public CartItem() {
        }

        /**
         * Fills all four fields at once, so create(101, 3, 1, 7) gives sku 101, quantity 3,
         * activity quantity 1 and activity 7; the no-arg constructor instead leaves every field 0.
         */
        public static CartItem create(long skuId, int quantity, int actQuantity, long activityId) {
            CartItem item = new CartItem();
            item.skuId = skuId;
            item.quantity = quantity;
            item.actQuantity = actQuantity;
            item.activityId = activityId;
            return item;
        }
    }

    /**
     * Gson-filled settle state; read items through getItems, which guards against a missing items
     * array.
     */
    class CartSettleInfo {

        @SerializedName("items")
        public List<CartSku> items;

        @SerializedName("toSettle")
        public int toSettle;

        @NonNull
        public List<CartSku> getItems() {
            // Returns a fresh empty list when items is null, so callers can iterate without a null
            // check; adding to that empty list does not change this object.
            return items == null ? new ArrayList<CartSku>() : items;
        }

        /**
         * True only when toSettle is 0; any other value, for example 1, gives false.
         */
        public boolean isToSettle() {
            return toSettle == 0;
        }
    }

    /**
     * Cart update entry for updateCart. optType marks what changed: 1 for a check change built by
     * ofChecked, 2 for a quantity change built by ofQuantity.
     */
    class CartOptItem extends CartItem {
        @SerializedName("optType")
        public int optType;

        @SerializedName("checked")
        public int checked;

        public CartOptItem() {
        }

        /**
         * Sets optType 1 and stores checked as 1 or 0. The int skuId widens to the long field, and
         * actQuantity and activityId stay 0. So ofChecked(101, 2, true) sends optType 1, skuId
         * 101, quantity 2 and checked 1.
         */
        public static CartOptItem ofChecked(int skuId, int quantity, boolean checked) {
            CartOptItem item = new CartOptItem();
            item.optType = 1;
            item.skuId = skuId;
            item.quantity = quantity;
            item.checked = checked ? 1 : 0;
            return item;
        }

        /**
         * Sets optType 2 with skuId and the new quantity; checked is left 0, as are the activity
         * fields.
         */
        public static CartOptItem ofQuantity(int skuId, int quantity) {
            CartOptItem item = new CartOptItem();
            item.optType = 2;
            item.skuId = skuId;
            item.quantity = quantity;
            return item;
        }
    }

    /**
     * Body for toSettle: delivery time choices per warehouse plus the cart lines, under the JSON
     * keys warehouseDistributeTimeRequests and cartItemSettleRequests.
     */
    class SettleRequest {
        @SerializedName("warehouseDistributeTimeRequests")
        public List<WarehouseDistributeTime> warehouseDistributeTimes;

        @SerializedName("cartItemSettleRequests")
        public List<CartItem> cartItems;

        public SettleRequest(List<WarehouseDistributeTime> warehouseDistributeTimes, List<CartItem> cartItems) {
            this.warehouseDistributeTimes = warehouseDistributeTimes;
            this.cartItems = cartItems;
        }
    }

    class WarehouseDistributeTime {
        @SerializedName("warehouseId")
        public long warehouseId;

        @SerializedName("distributeTimes")
        public List<DistributeTimeRange> distributeTimes;

        public WarehouseDistributeTime(long warehouseId, List<DistributeTimeRange> distributeTimes) {
            this.warehouseId = warehouseId;
            this.distributeTimes = distributeTimes;
        }

        /**
         * Equality looks at warehouseId alone, so List.contains or indexOf matches an entry for
         * the same warehouse even when its time ranges differ.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (!(o instanceof WarehouseDistributeTime)) {
                return false;
            }
            return ((WarehouseDistributeTime) o).warehouseId == warehouseId;
        }
    }

    /**
     * Start and end are sent as strings under startDistributeTimeStr and endDistributeTimeStr;
     * nothing here parses them or checks their order.
     */
    class DistributeTimeRange {

        @SerializedName("startDistributeTimeStr")
        public String startTime;

        @SerializedName("endDistributeTimeStr")
        public String endTime;

        public DistributeTimeRange(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * GET and POST share /cart. The fetch reads the cart, the update sends a list of CartOptItem,
     * and both return a CartResponse.
     */
    @GET("/cart")
    void fetchCart(BaseResponseCallback<CartResponse> callback);

    @POST("/cart")
    void updateCart(@Body List<CartOptItem> request, BaseResponseCallback<CartResponse> callback);

    @POST("/cart/to/settle")
    void toSettle(@Body SettleRequest settleRequest, BaseResponseCallback<CartCheckResponse> callback);

    @POST("/cart/settle")
    void settle(@Body List<CartItem> request, BaseResponseCallback<CartCheckResponse> callback);

    /**
     * The order id fills the {orderId} path segment, and the result is a CartCheckResponse like
     * the settle calls.
     */
    @GET("/order/{orderId}/rebuy")
    void rebuyOrder(@Path("orderId") String orderId, BaseResponseCallback<CartCheckResponse> callback);
}
