/*
 * Declares the order, coupon, after-sales and payment endpoints as callback-style HTTP calls,
 * along with the Gson request bodies they post and one response body. An order is built bottom-up:
 * SkuItem2 or ActivityItem lines go into a BookingRequest, and a list of BookingRequests goes into
 * the MultiOrderRequest that createOrder posts. Coupon lookups reuse the same SkuItem2 lists
 * through CouponQueryBody and its subclass AvailableCouponBody. Their setters return the same
 * instance, so calls can be chained. Each callback's type parameter names the type the response is
 * read into.
 */
package me.ele.youcai.restaurant.http.api;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.bu.order.booking.CouponBookingInfo;
import me.ele.youcai.restaurant.bu.order.booking.CouponCount;
import me.ele.youcai.restaurant.bu.order.booking.CouponStatus;
import me.ele.youcai.restaurant.bu.order.manager.CheckCancelOrderResult;
import me.ele.youcai.restaurant.bu.order.manager.OrderCancelResult;
import me.ele.youcai.restaurant.bu.order.manager.OrderStatusCount;
import me.ele.youcai.restaurant.bu.pay.PayData;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.AfterSalesDetailModel;
import me.ele.youcai.restaurant.model.ApplySalesBody;
import me.ele.youcai.restaurant.model.CommentResult;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.model.LogisticsResult;
import me.ele.youcai.restaurant.model.MultiOrderResult;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.model.OrderCommentResult;
import me.ele.youcai.restaurant.model.OrderParent;
import me.ele.youcai.restaurant.model.order.WarehouseDetailModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.plus.HTTPS;

public interface OrderApi {

  @POST("/order")
  void createOrder(@Body MultiOrderRequest request, BaseResponseCallback<MultiOrderResult> responseCallback);

  @POST("/comment/order")
  void commentOrder(@Body CommentOrderBody commentOrderBody, BaseResponseCallback<CommentResult> responseCallback);

  @POST("/comment/sku")
  void commentSku(@Body CommentSkuBody commentSkuBody, BaseResponseCallback<CommentResult> responseCallback);

  /**
   * The response is read into ReceiveResult, whose can_comment value callers get through
   * getCanComment.
   */
  @POST("/order/{orderId}/received")
  void confirmReceived(@Path("orderId") String orderId, BaseResponseCallback<ReceiveResult> responseCallback);

  /**
   * offset and limit page the list, and queryType is passed through unchanged as a third query
   * parameter.
   */
  @GET("/order/restaurant")
  void getOrders(@Query("offset") int offset, @Query("limit") int limit, @Query("queryType") int queryType, BaseResponseCallback<List<OrderParent>> responseCallback);

  @GET("/order/restaurant_count")
  void getOrderCount(BaseResponseCallback<OrderStatusCount> responseCallback);

  @GET("/order/restaurant/{order_id}")
  void getOrder(@Path("order_id") String orderId, BaseResponseCallback<Order> responseCallback);

  @GET("/marketing/coupon/{couponId}/detail")
  void getCouponDetail(@Path("couponId") String couponId, BaseResponseCallback<CouponBookingInfo> responseCallback);

  @GET("/marketing/couponInstance/{couponId}/detail")
  void getCouponInstanceDetail(@Path("couponId") String couponId, BaseResponseCallback<CouponBookingInfo> responseCallback);

  /**
   * The fixed user_type=1 is written into the path string itself, so only orderId is substituted.
   * It equals DEFAULT_STATUS, which OrderCancelBody sends as user_type.
   */
  @GET("/order/{orderId}/refund_opt?user_type=1")
  void getRefundOptions(@Path("orderId") String orderId, BaseResponseCallback<OrderCancelResult> responseCallback);

  /**
   * 获取物流详情
   */
  @GET("/order/{orderId}/logistics/info")
  void getLogistics(@Path("orderId") String orderId, BaseResponseCallback<LogisticsResult> responseCallback);

  /**
   * 获取订单评价
   */
  @GET("/comment/order/{order_id}")
  void getOrderComment(@Path("order_id") String orderId, BaseResponseCallback<OrderCommentResult> responseCallback);

  /**
   * 获取优惠卷领取列表
   */
  @GET("/marketing/coupon/getCouponReceiveList")
  void getCouponReceiveList(@Query("offset") int offset, @Query("limit") int limit, BaseResponseCallback<List<CouponStatus>> responseCallback);

  /**
   * 领取优惠卷
   */
  @POST("/marketing/coupon/couponReceive")
  void receiveCoupons(@Body CouponReceiveBody receiveBody, BaseResponseCallback<List<CouponTicket>> responseCallback);

  /**
   * 领取优惠卷
   */
  @POST("/marketing/coupon/couponReceive")
  void receiveCoupon(@Body CouponReceiveBody receiveBody, BaseResponseCallback<CouponStatus> responseCallback);

  /**
   * 获取优惠卷列表
   */
  @GET("/marketing/couponInstance/findByStatus")
  void getCouponsByStatus(@Query("status") int status, @Query("offset") int offset, @Query("limit") int limit, BaseResponseCallback<List<CouponTicket>> responseCallback);

  /**
   * Posts the same OrderCancelBody as cancelOrder but to the cancel_request path. With Void as the
   * type parameter, no payload is parsed for the caller.
   */
  @POST("/order/{orderId}/cancel_request")
  void requestCancelOrder(@Path("orderId") String orderId, @Body OrderCancelBody body, BaseResponseCallback<Void> callback);

  /**
   * Takes a plain CouponQueryBody, while getAvailableCoupons takes the AvailableCouponBody
   * subclass, which adds couponUseStatus to the same JSON.
   */
  @POST("/marketing/couponInstance/getBestAvailableCoupon")
  void getBestAvailableCoupons(@Body CouponQueryBody couponQueryBody, BaseResponseCallback<List<CouponTicket>> couponTicketBaseResponseCallback);

  @POST("/marketing/couponInstance/getAvailableCoupon")
  void getAvailableCoupons(@Body AvailableCouponBody availableCouponBody, BaseResponseCallback<List<CouponTicket>> couponTicketBaseResponseCallback);

  @GET("/marketing/couponInstance/statusCount")
  void getCouponStatusCount(BaseResponseCallback<CouponCount> countBaseResponseCallback);

  @GET("/shopping/cussvc/doc/{orderId}/{skuId}")
  void getAfterSalesDetail(@Path("orderId") String orderId, @Path("skuId") String skuId, BaseResponseCallback<AfterSalesDetailModel> callback);

  /**
   * The response is read as a bare Object, so callers get no typed result.
   */
  @POST("/shopping/cussvc/doc")
  void applyAfterSales(@Body ApplySalesBody body, BaseResponseCallback<Object> callback);

  /**
   * docId here identifies an after-sales document, not the order id used by the other after-sales
   * calls.
   */
  @POST("/shopping/cussvc/doc/{docId}/received")
  void confirmAfterSalesReceived(@Path("docId") String docId, BaseResponseCallback<Void> callback);

  @POST("/payment/newsdkpayment/create")
  @HTTPS
  public void createPayment(@Body PaymentRequest request, BaseResponseCallback<PayData> callback);

  /**
   * A POST with no request body: the order id travels only in the path.
   */
  @POST("/order/checkCancelOrder/{orderId}")
  public void checkCancelOrder(@Path("orderId") String orderId, BaseResponseCallback<CheckCancelOrderResult> callback);

  @POST("/order/{orderId}/cancel")
  public void cancelOrder(@Path("orderId") String orderId, @Body OrderCancelBody cancelBody, BaseResponseCallback<Void> responseCallback);

  /**
   * Interface fields are implicitly public static final. OrderCancelBody uses this value 1 as its
   * default user_type.
   */
  int DEFAULT_STATUS = 1;

  /**
   * The JSON key parent_orderId mixes snake and camel case and must match the server exactly.
   */
  class PaymentRequest {
    @SerializedName("parent_orderId")
    public String parentOrderId;

    public PaymentRequest(String parentOrderId) {
      InstantFixClassMap.get(559, 3326);
      this.parentOrderId = parentOrderId;
    }
  }

  /**
   * One cart line, serialized as skuId and quantity. CouponQueryBody and BookingRequest hold lists
   * of it, and ActivityItem extends it.
   */
  class SkuItem2 {

    @SerializedName("skuId")
    public long skuId;

    @SerializedName("quantity")
    public int quantity;

    /**
     * Neither value is range-checked, so a zero or negative quantity is sent as given.
     */
    public SkuItem2(long skuId, int quantity) {
      InstantFixClassMap.get(521, 3235);
      this.skuId = skuId;
      this.quantity = quantity;
    }

    public long getSkuId() {
      IncrementalChange change = InstantFixClassMap.get(521, 3236);
      if (change != null) {
        // The dispatched result comes back as an Object, so it is cast to Number and unboxed with
        // longValue to match the primitive return type.
        return ((Number) change._access$dispatch(3236, this)).longValue();
      }
      return skuId;
    }

    public int getQuantity() {
      IncrementalChange change = InstantFixClassMap.get(521, 3237);
      if (change != null) {
        return ((Number) change._access$dispatch(3237, this)).intValue();
      }
      return quantity;
    }

    public void setQuantity(int quantity) {
      IncrementalChange change = InstantFixClassMap.get(521, 3238);
      if (change != null) {
        // The int is boxed because the dispatch call takes its arguments as Objects.
        change._access$dispatch(3238, this, new Integer(quantity));
        return;
      }
      this.quantity = quantity;
    }
  }

  /**
   * The constructor is private, so in the code shown instances come only from
   * CouponQueryBody.addCartDetails. Java's nested-class access lets other classes inside OrderApi
   * call it.
   */
  class CartDetail {
    @SerializedName("supplierId")
    public int supplierId;

    @SerializedName("payMethod")
    public int payMethod;

    private CartDetail(int supplierId, int payMethod) {
      InstantFixClassMap.get(530, 3254);
      this.supplierId = supplierId;
      this.payMethod = payMethod;
    }
  }

  /**
   * couponType and supplierId are boxed and start as null. Under Gson's default settings, null
   * fields are left out, so a filter that was never set does not appear in the JSON.
   */
  class CouponQueryBody {
    @SerializedName("couponType")
    public Integer couponType = null;

    @SerializedName("supplierId")
    public Integer supplierId = null;

    @SerializedName("items")
    public List<SkuItem2> items;

    /**
     * Starts as an empty list so addCartDetails can append without a null check. It is serialized
     * under cartDetailDtos even when empty.
     */
    @SerializedName("cartDetailDtos")
    public List<CartDetail> cartDetails = new ArrayList<>();

    public CouponQueryBody(@NonNull List<SkuItem2> items) {
      InstantFixClassMap.get(548, 3284);
      this.items = items;
    }

    public CouponQueryBody setCouponType(Integer couponType) {
      IncrementalChange change = InstantFixClassMap.get(548, 3285);
      if (change != null) {
        return (CouponQueryBody) change._access$dispatch(3285, this, couponType);
      }
      this.couponType = couponType;
      return this;
    }

    public CouponQueryBody setSupplierId(Integer supplierId) {
      IncrementalChange change = InstantFixClassMap.get(548, 3286);
      if (change != null) {
        return (CouponQueryBody) change._access$dispatch(3286, this, supplierId);
      }
      this.supplierId = supplierId;
      return this;
    }

    /**
     * Each Pair becomes one CartDetail, with first as supplierId and second as payMethod. For
     * example, [(12, 1), (15, 2)] appends two entries. Repeated calls keep appending, and
     * duplicates are kept. A pair with a null component throws NullPointerException when it is
     * unboxed to int.
     */
    public CouponQueryBody addCartDetails(List<Pair<Integer, Integer>> details) {
      IncrementalChange change = InstantFixClassMap.get(548, 3287);
      if (change != null) {
        return (CouponQueryBody) change._access$dispatch(3287, this, details);
      }
      // A list that CollectionUtils.isNotEmpty rejects leaves cartDetails unchanged, and the
      // method still returns this for chaining.
      if (CollectionUtils.isNotEmpty(details)) {
        for (Pair<Integer, Integer> detail : details) {
          cartDetails.add(new CartDetail(detail.first, detail.second));
        }
      }
      return this;
    }
  }

  class CouponReceiveBody {
    @SerializedName("couponId")
    public String couponId;

    public CouponReceiveBody(String couponId) {
      InstantFixClassMap.get(539, 3269);
      this.couponId = couponId;
    }
  }

  /**
   * Gson also serializes inherited fields, so the JSON holds items, cartDetailDtos and any set
   * couponType or supplierId, plus couponUseStatus.
   */
  class AvailableCouponBody extends CouponQueryBody {
    @SerializedName("couponUseStatus")
    public int couponUseStatus;

    public AvailableCouponBody(List<SkuItem2> items, int couponUseStatus) {
      // super must be the first statement, so the InstantFixClassMap lookup comes after the parent
      // has stored items.
      super(items);
      InstantFixClassMap.get(533, 3261);
      this.couponUseStatus = couponUseStatus;
    }
  }

  class CommentSkuBody {
    @SerializedName("order_id")
    public String orderId;

    @SerializedName("sku_id")
    public int skuId;

    /**
     * The score is sent under the key value and the comment under text.
     */
    @SerializedName("value")
    public double score;

    @SerializedName("text")
    public String text;

    @SerializedName("image_urls")
    public List<String> imageUrls;

    public CommentSkuBody(String orderId, int skuId, double score, String text, List<String> imageUrls) {
      InstantFixClassMap.get(537, 3265);
      this.orderId = orderId;
      this.skuId = skuId;
      this.score = score;
      this.text = text;
      this.imageUrls = imageUrls;
    }
  }

  /**
   * userType is set to DEFAULT_STATUS by its initializer, so only remark comes from the caller.
   * Both cancel endpoints accept this body.
   */
  class OrderCancelBody {
    @SerializedName("user_type")
    public int userType = DEFAULT_STATUS;

    @SerializedName("remark")
    public String remark;

    public OrderCancelBody(String remark) {
      InstantFixClassMap.get(540, 3270);
      this.remark = remark;
    }
  }

  /**
   * The three ratings are doubles sent under quality, service and logistics, with no range check.
   */
  class CommentOrderBody {
    @SerializedName("order_id")
    public String orderId;

    @SerializedName("quality")
    public double quality;

    @SerializedName("service")
    public double service;

    @SerializedName("logistics")
    public double logistics;

    public CommentOrderBody(String orderId, double quality, double service, double logistics) {
      InstantFixClassMap.get(550, 3294);
      this.orderId = orderId;
      this.quality = quality;
      this.service = service;
      this.logistics = logistics;
    }
  }

  /**
   * One supplier's part of an order. The constructor leaves items null until setItems is called,
   * and under Gson's defaults a null items field is left out of the JSON.
   */
  class BookingRequest {

    @SerializedName("supplierId")
    public int supplierId;

    @SerializedName("payMethod")
    public int payMethod;

    @SerializedName("remark")
    public String remark;

    @SerializedName("distributeTime")
    public List<WarehouseDetailModel> distributeTime;

    @SerializedName("items")
    public List<SkuItem2> items;

    /**
     * distributeTime is stored by reference, not copied.
     */
    public BookingRequest(int supplierId, int payMethod, String remark, List<WarehouseDetailModel> distributeTime) {
      InstantFixClassMap.get(549, 3288);
      this.supplierId = supplierId;
      this.payMethod = payMethod;
      this.remark = remark;
      this.distributeTime = distributeTime;
    }

    public void setItems(List<SkuItem2> items) {
      IncrementalChange change = InstantFixClassMap.get(549, 3289);
      if (change != null) {
        change._access$dispatch(3289, this, items);
        return;
      }
      this.items = items;
    }

    public int getSupplierId() {
      IncrementalChange change = InstantFixClassMap.get(549, 3290);
      if (change != null) {
        return ((Number) change._access$dispatch(3290, this)).intValue();
      }
      return supplierId;
    }

    public String getRemark() {
      IncrementalChange change = InstantFixClassMap.get(549, 3291);
      if (change != null) {
        return (String) change._access$dispatch(3291, this);
      }
      return remark;
    }

    public List<WarehouseDetailModel> getDistributeTime() {
      IncrementalChange change = InstantFixClassMap.get(549, 3292);
      if (change != null) {
        return (List<WarehouseDetailModel>) change._access$dispatch(3292, this);
      }
      return distributeTime;
    }

    public List<SkuItem2> getItems() {
      IncrementalChange change = InstantFixClassMap.get(549, 3293);
      if (change != null) {
        return (List<SkuItem2>) change._access$dispatch(3293, this);
      }
      return items;
    }
  }

  /**
   * Top-level createOrder body: one BookingRequest per entry in stores, plus optional coupon and
   * activity ids. activityId is a single Long kept separate from the activityIds list.
   */
  class MultiOrderRequest {

    @SerializedName("couponIds")
    public List<Long> couponIds;

    @SerializedName("activityIds")
    public List<Long> activityIds;

    @SerializedName("activityId")
    public Long activityId;

    @SerializedName("stores")
    public List<BookingRequest> stores;

    public MultiOrderRequest(List<BookingRequest> stores) {
      InstantFixClassMap.get(552, 3296);
      this.stores = stores;
    }

    public void setStores(List<BookingRequest> stores) {
      IncrementalChange change = InstantFixClassMap.get(552, 3297);
      if (change != null) {
        change._access$dispatch(3297, this, stores);
        return;
      }
      this.stores = stores;
    }

    /**
     * Copies the set into a new ArrayList, whose order follows HashSet iteration and is not fixed.
     * A null argument leaves any earlier value in place instead of clearing it.
     */
    public void setActivityIds(HashSet<Long> activityIds) {
      IncrementalChange change = InstantFixClassMap.get(552, 3298);
      if (change != null) {
        change._access$dispatch(3298, this, activityIds);
        return;
      }
      if (activityIds != null) {
        this.activityIds = new ArrayList<>(activityIds);
      }
    }

    public List<Long> getActivityIds() {
      IncrementalChange change = InstantFixClassMap.get(552, 3299);
      if (change != null) {
        return (List<Long>) change._access$dispatch(3299, this);
      }
      // When no ids were set, this returns a new empty list that is not stored, so adding to it
      // does not change the request.
      return activityIds == null ? new ArrayList<Long>() : activityIds;
    }

    public void setActivityId(Long activityId) {
      IncrementalChange change = InstantFixClassMap.get(552, 3300);
      if (change != null) {
        change._access$dispatch(3300, this, activityId);
        return;
      }
      this.activityId = activityId;
    }

    public void setCouponIds(HashSet<Long> couponIds) {
      IncrementalChange change = InstantFixClassMap.get(552, 3301);
      if (change != null) {
        change._access$dispatch(3301, this, couponIds);
        return;
      }
      // Same copy rule as setActivityIds: null is ignored and the ids cannot repeat because they
      // come from a Set.
      if (couponIds != null) {
        this.couponIds = new ArrayList<>(couponIds);
      }
    }

    public List<Long> getCouponIds() {
      IncrementalChange change = InstantFixClassMap.get(552, 3302);
      if (change != null) {
        return (List<Long>) change._access$dispatch(3302, this);
      }
      // Unlike getActivityIds, this can return null when setCouponIds was never given a non-null
      // set.
      return couponIds;
    }

    public List<BookingRequest> getStores() {
      IncrementalChange change = InstantFixClassMap.get(552, 3303);
      if (change != null) {
        return (List<BookingRequest>) change._access$dispatch(3303, this);
      }
      return stores;
    }
  }

  /**
   * Order line tied to an activity. The JSON carries skuId and quantity from SkuItem2 plus
   * activityId and actQuantity. activityId is an int here, while MultiOrderRequest holds activity
   * ids as Long.
   */
  class ActivityItem extends OrderApi.SkuItem2 {

    @SerializedName("activityId")
    public int activityId;

    @SerializedName("actQuantity")
    public int actQuantity;

    /**
     * quantity goes to the parent and actQuantity is stored separately. Nothing checks how the two
     * counts relate.
     */
    public ActivityItem(long skuId, int quantity, int actQuantity, int activityId) {
      super(skuId, quantity);
      InstantFixClassMap.get(555, 3318);
      this.activityId = activityId;
      this.actQuantity = actQuantity;
    }

    public int getActQuantity() {
      IncrementalChange change = InstantFixClassMap.get(555, 3319);
      if (change != null) {
        return ((Number) change._access$dispatch(3319, this)).intValue();
      }
      return actQuantity;
    }

    public int getActivityId() {
      IncrementalChange change = InstantFixClassMap.get(555, 3320);
      if (change != null) {
        return ((Number) change._access$dispatch(3320, this)).intValue();
      }
      return activityId;
    }

    public void setActQuantity(int actQuantity) {
      IncrementalChange change = InstantFixClassMap.get(555, 3321);
      if (change != null) {
        change._access$dispatch(3321, this, new Integer(actQuantity));
        return;
      }
      this.actQuantity = actQuantity;
    }

    public void setActivityId(int activityId) {
      IncrementalChange change = InstantFixClassMap.get(555, 3322);
      if (change != null) {
        change._access$dispatch(3322, this, new Integer(activityId));
        return;
      }
      this.activityId = activityId;
    }
  }

  /**
   * Filled by Gson from the confirmReceived response. If the can_comment key is missing,
   * canComment keeps its default of 0.
   */
  class ReceiveResult {
    @SerializedName("can_comment")
    public int canComment;

    public ReceiveResult() {
      InstantFixClassMap.get(561, 3328);
    }

    public int getCanComment() {
      IncrementalChange change = InstantFixClassMap.get(561, 3329);
      if (change != null) {
        return ((Number) change._access$dispatch(3329, this)).intValue();
      }
      return canComment;
    }
  }

}
