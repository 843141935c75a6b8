/*
 * Drives the restaurant-side order actions: paying, confirming receipt, cancelling, loading and
 * submitting orders, plus a tracking report of each placed order. Each network action creates an
 * OrderApi service and hands the result to a callback object built with this manager and the
 * calling Activity. The public static dispatch methods are the way those callbacks reach the
 * private confirmOrder, reportOrder and finishOrder steps. submitOrder packs an OrderCart into a
 * MultiOrderRequest, and reportOrder flattens the same request and cart into one string map for
 * tracking. The nested event classes carry results, and finishOrder posts an OrderResultEvent on
 * the event bus.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.omniknight.ProviderScope;
import me.ele.scheme.SchemeDispatcher;
import me.ele.wp.common.commonutils.EventBusHolder.EventBusUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.yc.views.MaterialDialogWrapper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.booking.OrderCart;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartCheckResponse;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.MultiOrderResult;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.model.OrderSupplier;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.model.order.WarehouseDetailModel;
import me.ele.youcai.restaurant.scheme.PaySchemeHandler;
import me.ele.youcai.restaurant.utils.TrackingUtils;

@Singleton
public class OrderManager {

    /**
     * Injected cart manager, read only in reportOrder as the source of the reported order_price;
     * it is null until injection has run.
     */
    @Inject
    public CartManager cartManager;

    /**
     * Static entry that lets outside callers run the private confirmOrder on a given manager
     * instance.
     */
    public static void dispatchConfirmOrder(OrderManager orderManager, Activity activity, Order order) {
        orderManager.confirmOrder(activity, order);
    }

    /**
     * Static entry for the private reportOrder; the arguments are passed on unchanged, and any of
     * them may be null.
     */
    public static void dispatchReportOrder(OrderManager orderManager, OrderCart cart, OrderApi.MultiOrderRequest request,
            MultiOrderResult data) {
        orderManager.reportOrder(cart, request, data);
    }

    /**
     * Static entry for the private finishOrder, the step that follows a confirmed receipt.
     */
    public static void dispatchFinishOrder(OrderManager orderManager, Activity activity, Order order) {
        orderManager.finishOrder(activity, order);
    }

    @Inject
    public OrderManager() {

    }

    /**
     * 确认订单
     */
    public void showConfirmDialog(Activity activity, Order order, boolean success) {
        // The dialog callback gets this manager, the activity and the order, so a positive choice
        // can go on to the confirm step; the success flag is not used here.
        new MaterialDialogWrapper(activity).setTitle(R.string.order_confirm_dialog_title).setContent(R.string
                .order_confirm_dialog_msg).setPositiveText(R.string.order_action_confirm).setNegativeText(R.string.order_confirm_dialog_cancel).setCallback(new
                ConfirmReceiptDialogCallback(this, activity, order)).build().show();
    }

    /**
     * 处理订单按钮事件
     */
    public void handleOrderAction(Activity activity, Order order, boolean success) {
        // Without both an activity and an order there is nothing to show or dispatch, so the call
        // is silently ignored.
        if (order == null || activity == null) {
            return;
        }

        // Only one branch runs, tested in this order: waiting for payment opens the pay scheme
        // URL, a failed return asks to finish the cancel, and delivering asks to confirm receipt;
        // any other state does nothing.
        if (order.isWaitingPay()) {
            SchemeDispatcher.getInstance().dispatch(activity, PaySchemeHandler.buildPayUrl(order.getOrderId()));

        } else if (order.isReturnFailed()) {
            showFinishCancelDialog(activity, order);
        } else if (order.isDelivering()) {
            showConfirmDialog(activity, order, success);
        }
    }

    private void showFinishCancelDialog(Activity activity, Order order) {
        // The callback gets the manager, activity and order, so a positive choice can go on to the
        // next step.
        new MaterialDialogWrapper(activity).setTitle(R.string.tip).setContent(R.string.hint_dialog_finish_order_cancel).setPositiveText(R.string
                .sure).setNegativeText(R.string.cancel).setCallback(new FinishCancelDialogCallback(this, activity, order)).build().show();
    }

    private void confirmOrder(Activity activity, Order order) {
        // The activity is passed twice, once with the loading text and once more for the
        // callback's later use.
        getOrderApi().confirmReceived(order.getOrderId(), new ConfirmReceivedCallback(this, activity,
                activity.getString(R.string.confirming_order), order, activity));

    }

    private void finishOrder(Activity activity, Order order) {
        // The id is read before markComplete so the event and the completion screen both use the
        // same value.
        String orderId = order.getOrderId();
        ToastUtils.showShort(R.string.confirm_order_success);
        // The two true flags mark the result as a success that can be commented on.
        EventBusUtils.post(new OrderResultEvent(true, orderId, true));
        // canComment is checked after the order is marked complete.
        order.markComplete();
        if (order.canComment()) {
            OrderCompleteActivity.start(activity, orderId);
        }
    }

    public void loadOrder(Activity activity, String orderId, final String action) {
        // The action string is not used here; it is only passed to the callback, which runs once
        // the order has loaded.
        getOrderApi().getOrder(orderId, new LoadOrderCallback(this, activity, action));
    }

    public void applyOrderAction(Activity activity, String orderId, OrderApi.OrderCancelBody body) {
        // Shares the cancel callback and its "canceling" text with cancelOrderAction; only the API
        // endpoint differs.
        getOrderApi().cancelOrder(orderId, body, createCancelCallback(activity, orderId));
    }

    public void cancelOrderCallback(Activity activity, final String orderId) {
        // Asks the server whether the order can be cancelled, showing the generic loading text
        // while it waits.
        getOrderApi().checkCancelOrder(orderId, new CheckCancelOrderCallback(this, activity, activity.getString(R.string.loading)));
    }

    /**
     * 取消订单
     */
    public void cancelOrderAction(Activity activity, String orderId, OrderApi.OrderCancelBody body) {
        getOrderApi().requestCancelOrder(orderId, body, createCancelCallback(activity, orderId));
    }

    private BaseResponseCallback<Void> createCancelCallback(Activity activity, final String orderId) {
        // Builds one callback type for both cancel endpoints, so a change here affects both
        // applyOrderAction and cancelOrderAction.
        return new CancelOrderCallback(this, activity, activity.getString(R.string.order_action_canceling), orderId);
    }

    public void loadOrderSummary(Activity activity) {
        getOrderApi().getOrderCount(new OrderCountCallback(this, activity));
    }

    private OrderApi getOrderApi() {
        // A new service object is created on every call; no service is kept on the manager.
        return YcApiService.createService(OrderApi.class);
    }

    public void submitOrder(final Activity activity, final OrderCart cart, final List<String> promotionIdList, final LoadCallback callback) {
        List<OrderApi.BookingRequest> bookingRequestList = new ArrayList<>();
        // Builds one booking request per supplier, with its chosen pay method, remark, warehouse
        // list and merged SKU items, so suppliers in the cart map one-to-one to entries in request
        // stores.
        for (OrderSupplier supplier : cart.getSuppliers()) {
            OrderApi.BookingRequest bookingRequest = new OrderApi.BookingRequest(supplier.getSupplierId(), supplier.getChosePayMethod().getId(), supplier
                    .getRemark(), supplier.getWarehouseList());
            bookingRequest.setItems(supplier.getMergedSkuItemList());
            bookingRequestList.add(bookingRequest);
        }
        final OrderApi.MultiOrderRequest request = new OrderApi.MultiOrderRequest(bookingRequestList);
        // The cart's promotion pair is split: its second list becomes coupon ids and its first
        // list becomes activity ids.
        request.setCouponIds(cart.getPromotionIdSets().second);
        request.setActivityIds(cart.getPromotionIdSets().first);
        // -1 means no extra promotion. Any other id is added to the activity id list; for example,
        // first = [3] and promotionId 7 give activity ids [3, 7].
        if (cart.getPromotionId() != -1) {
            request.getActivityIds().add(cart.getPromotionId());
        }
        // The request is kept in the callback together with the cart, which gives the callback
        // what reportOrder needs once the order is created.
        YcApiService.createService(OrderApi.class).createOrder(request,
                new CreateOrderCallback(this, activity, activity.getString(R.string.posting_order), callback, activity, cart, request));
    }


    /**
     * 上报订单数据
     */
    private void reportOrder(OrderCart cartData,OrderApi.MultiOrderRequest request,MultiOrderResult data){
        // Nothing is reported when the session has no restaurant.
        Restaurant restaurant = ProviderScope.getGlobalScope().getInstance(UserSession.class).getRestaurant();
        if (null!=restaurant) {
            // A LinkedHashMap keeps keys in insertion order for the tracking payload; each list
            // value is stored as its String.valueOf form, such as "[1, 2]".
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            map.put("restaurant_id",String.valueOf(restaurant.getId()));
            // The order price comes from the injected cart manager, not from the cartData
            // argument.
            if (null!=cartManager.getCartData()) {
                map.put("order_price",String.valueOf(cartManager.getCartData().getTotalPrice()));
            }
            if (null!=data) {
                map.put("order_id",data.getParentOrderId());
            }
            if (null!=request) {
                map.put("merchant_couponid",String.valueOf(request.getCouponIds()));
                map.put("discount_couponid",String.valueOf(request.getActivityIds()));
                if (null!=request.getStores()) {
                    List<Integer> merchantIds = new ArrayList<>();
                    List<String> buyer_remarks = new ArrayList<>();
                    List<String> logistics_time = new ArrayList<>();
                    List<Long> goodsIds = new ArrayList<>();
                    List<Integer> goodsCnts = new ArrayList<>();
                    // merchantIds gets one entry per item, not per store, so merchantId, goods_id
                    // and goods_cnt stay aligned by index. For example, store 1 with two items and
                    // store 2 with one item give merchantId [1, 1, 2]. Remarks get one entry per
                    // store, and logistics times get one per warehouse entry.
                    for (OrderApi.BookingRequest bookingRequest:request.getStores()) {
                        if (null!=bookingRequest.getItems()) {
                            for (OrderApi.SkuItem2 item:bookingRequest.getItems()) {
                                merchantIds.add(bookingRequest.getSupplierId());
                                goodsIds.add(item.getSkuId());
                                goodsCnts.add(item.getQuantity());
                            }
                        }
                        buyer_remarks.add(bookingRequest.getRemark());
                        if (null!=bookingRequest.getDistributeTime()) {
                            for (WarehouseDetailModel warehouseDetailModel:bookingRequest.getDistributeTime()) {
                                logistics_time.add(warehouseDetailModel.getDistributeTime());
                            }
                        }
                    }

                    map.put("merchantId",String.valueOf(merchantIds));
                    map.put("goods_id",String.valueOf(goodsIds));
                    map.put("goods_cnt",String.valueOf(goodsCnts));
                    map.put("buyer_remark",String.valueOf(buyer_remarks));
                    map.put("logistics_time",String.valueOf(logistics_time));

                }
            }
            map.put("logistics_phone",restaurant.getMobile());
            map.put("logistics_address",restaurant.getDeliveryAddressInfo().getAddress());

            // Fee, payable amount, restaurant name and the aggregated discount pair are only added
            // when a cart was given.
            if (null!=cartData) {
                map.put("fn_tracking_fee",String.valueOf(cartData.getDeliveryFeeTotal()));
                map.put("pay_price",String.valueOf(cartData.getPayableAmount()));
                // The first value of the pair is reported as the discount coupon amount and the
                // second as the merchant coupon amount.
                Pair<?,?> pair = cartData.getAggregatedAmounts();
                map.put("name",restaurant.getName());
                if (null!=pair) {
                    map.put("discountcoupon_price",String.valueOf(pair.first));
                    map.put("merchantcoupon_price",String.valueOf(pair.second));
                }
            }
            TrackingUtils.reportTracking(map,"YC_MAKEORDER_ANDROID",true);
        }
    }



    /**
     * Event wrapping a single order.
     */
    public static class OrderEvent {
        public Order order;

        public OrderEvent(Order order) {
            this.order = order;
        }

        public Order getOrder() {
            return this.order;
        }
    }
    /**
     * Callback interface that receives a cart check response.
     */
    public interface OrderListener {

        void accept(CartCheckResponse response);

    }

    /**
     * Event carrying a single text message.
     */
    public static class MessageEvent {
        public String message;

        public MessageEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }
    }

    /**
     * Event for an order result. comment tells receivers whether the order may be commented on.
     */
    public static class OrderResultEvent {
        public boolean success;
        public boolean comment;
        public String orderId;

        public OrderResultEvent(boolean success, String orderId, boolean comment) {
            this.success = success;
            this.orderId = orderId;
            this.comment = comment;
        }

        /**
         * The short form defaults comment to false; finishOrder uses the long form with true.
         */
        public OrderResultEvent(boolean success, String orderId) {
            this(success, orderId, false);
        }

        public boolean isSuccess() {
            return this.success;
        }

        public boolean canComment() {
            return this.comment;
        }

        public String getOrderId() {
            return this.orderId;
        }
    }
    /**
     * Event carrying an OrderStatusCount.
     */
    public static class SummaryEvent {
        public OrderStatusCount summary;

        public SummaryEvent(OrderStatusCount summary) {
            this.summary = summary;
        }

        public OrderStatusCount getSummary() {
            return summary;
        }
    }
    /**
     * Hooks given to submitOrder and handed on to the create-order callback for the start and end
     * of loading and for returning to the cart.
     */
    public interface LoadCallback {
        void onLoadStart();

        void onLoadFinish();
        void onBackToCart();
    }
}
