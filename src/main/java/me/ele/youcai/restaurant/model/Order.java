/*
 * Gson fills an order from JSON, and screens query it through getters that turn raw ints, nulls
 * and timestamps into display values and booleans. Most status checks pass the numeric status to
 * OrderStatusUtils. After-sales state comes from svcStatus, isCusSvc and cusSvcReadFlag. Supplier
 * data can come from the order itself or from its child OrderSupplier list, and updateOrderType
 * forwards to each child. getOrderSeriesInfo turns the set timestamps into a multi-line timeline
 * using string resources.
 */
package me.ele.youcai.restaurant.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.DateUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.manager.OrderStatusUtils;

public class Order implements Serializable {

    /**
     * These are the values of svcStatus; in this class only SVC_AVAILABLE is tested, in
     * canApplyAfterSales.
     */
    public static final int SVC_NOT_OPEN = 0;
    public static final int SVC_AVAILABLE = 1;
    public static final int SVC_PROCESSING = 2;
    public static final int SVC_CLOSED = -1;

    /**
     * 消费者名称
     */
    @SerializedName("consignee")
    public String consignee;

    /**
     * 订单ID
     */
    @SerializedName("order_id")
    public String orderId;

    /**
     * 订单状态
     */
    @SerializedName("status")
    public int status;

    /**
     * 售后服务状态
     */
    @SerializedName("cus_svc_status")
    public int svcStatus;

    /**
     * Read by hadApplySales, where only 1 counts as true.
     */
    @SerializedName("is_cus_svc")
    public int isCusSvc;

    /**
     * A value of 0 together with hadApplySales makes hasUnreadSalesDetail true.
     */
    @SerializedName("cus_svc_read_flag")
    public int cusSvcReadFlag;

    @SerializedName("status_desc")
    public String stateDesc;

    /**
     * 总数量
     */
    @SerializedName("total_quantity")
    public int totalQuantity;

    /**
     * 合计付款金额(元)
     */
    @SerializedName("total_price")
    public double totalPrice;

    /**
     * 店铺电话
     */
    @SerializedName("restaurant_mobile")
    public String restaurantMobile;

    /**
     * 店铺地址
     */
    @SerializedName("restaurant_address")
    public String restaurantAddress;

    /**
     * 创建时间
     */
    @SerializedName("created_at")
    public long createdAt;

    /**
     * 售货商ID
     */
    @SerializedName("supplier_id")
    public int supplierId;

    /**
     * 商家名称
     */
    @SerializedName("supplier_name")
    public String supplierName;

    /**
     * 商品列表
     */
    @SerializedName("sku_items")
    public List<OrderSkuItem> orderSkuItems;

    @SerializedName("detail_status")
    public String detailStatus;

    /**
     * Each timestamp goes to new Date(long), so it is milliseconds since the epoch; 0 means unset
     * and getOrderSeriesInfo skips it.
     */
    @SerializedName("pay_at")
    public long payAt;

    @SerializedName("confirm_at")
    public long confirmAt;

    @SerializedName("send_at")
    public long sendAt;

    @SerializedName("receive_at")
    public long receiveAt;

    @SerializedName("cancel_at")
    public long cancelAt;

    /**
     * Only the first entry is consulted, by isPayMethodOffline.
     */
    @SerializedName("pay_method")
    public List<PayMethod> payMethods;

    @SerializedName("pay_id")
    public String payId;

    /**
     * Child orders per supplier; getSupplierName falls back to the first one and updateOrderType
     * visits each one.
     */
    @SerializedName("child_order_items")
    public List<OrderSupplier> orderSupplierList;

    @SerializedName("comment_status")
    public int commentStatus;

    @SerializedName("can_comment")
    public int canComment;//能否点评

    /**
     * hasLogistics() treats only 1 as true.
     */
    @SerializedName("show_logistic_info")
    public int hasLogistics;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public String getRestaurantMobile() {
        return restaurantMobile;
    }

    public void setRestaurantMobile(String restaurantMobile) {
        this.restaurantMobile = restaurantMobile;
    }

    public String getPayId() {
        return payId;
    }

    public long getPayAt() {
        return payAt;
    }

    public long getConfirmAt() {
        return confirmAt;
    }

    public long getSendAt() {
        return sendAt;
    }

    public long getCancelAt() {
        return cancelAt;
    }

    public int getSupplierId() {
        return supplierId;
    }

    /**
     * Falls back in order: own name if it is non-empty, then the first child's name, then "".
     * Example: supplierName "" with children [A, B] returns A's name.
     */
    public String getSupplierName() {
        if (StringUtils2.isNotEmpty(supplierName)) {
            return supplierName;
        }
        if (CollectionUtils.isNotEmpty(orderSupplierList)) {
            return orderSupplierList.get(0).getSupplierName();
        }
        return "";
    }

    /**
     * A null or empty child list does nothing.
     */
    public void updateOrderType() {
        if (CollectionUtils.isNotEmpty(orderSupplierList)) {
            for (OrderSupplier orderSupplier : orderSupplierList) {
                orderSupplier.updateOrderType();
            }
        }
    }

    /**
     * On null this returns a fresh list each call, so adding to it does not change the order.
     */
    public List<OrderSkuItem> getOrderSkuItems() {
        return orderSkuItems == null ? new ArrayList<OrderSkuItem>() : orderSkuItems;
    }

    public String getDetailStatus() {
        return StringUtils2.isEmpty(detailStatus) ? "" : detailStatus;
    }

    public boolean hasLogistics() {
        return hasLogistics == 1;
    }

    /**
     * Sums the item quantities itself instead of using totalQuantity; items with 2 and 3 give 5,
     * and a null list gives 0.
     */
    public int getQuantity() {
        int sum = 0;
        if (orderSkuItems != null) {
            for (OrderSkuItem orderSkuItem : orderSkuItems) {
                sum += orderSkuItem.getQuantity();
            }
        }
        return sum;
    }

    public long getReceiveAt() {
        return receiveAt;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    /**
     * Both status 1 and 2 count as commented.
     */
    public boolean isCommented() {
        return commentStatus == 1 || commentStatus == 2;
    }

    public int getStatus() {
        return status;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    /**
     * Only this object's status field is set to 50.
     */
    public void markComplete() {
        this.status = 50;
    }

    //待付款
    public boolean isWaitingPay() {
        return OrderStatusUtils.isOnlineNotPaid(status);
    }

    //货到付款-待审核
    public boolean isOfflinePay() {
        return OrderStatusUtils.isPendingReview(status);
    }

    /**
     * A null or empty list gives false; otherwise the first pay method alone decides.
     */
    public boolean isPayMethodOffline() {
        if (CollectionUtils.isEmpty(payMethods)) {
            return false;
        }
        return payMethods.get(0).isOfflinePay();
    }

    //待售后
    public boolean isApplyAfterSales() {
        return OrderStatusUtils.isSpecial77(status);
    }

    //待发货
    public boolean isWaitingDeliver() {
        return OrderStatusUtils.isUnconfirmed(status);
    }

    //配送中
    public boolean isDelivering() {
        return OrderStatusUtils.isDelivering(status);
    }

    //退货失败
    public boolean isReturnFailed() {
        // Compares with the literal 36 directly instead of calling OrderStatusUtils.
        return status == 36;
    }

    //已取消
    public boolean isCanceled() {
        return OrderStatusUtils.isCancelStatus(status);
    }

    /**
     * Uses a different status group than canCancel: isInDelivery here, isPendingPayOrConfirm
     * there.
     */
    public boolean canRequestCancel() {
        return OrderStatusUtils.isInDelivery(status);
    }

    public boolean canCancel() {
        return OrderStatusUtils.isPendingPayOrConfirm(status);
    }

    //取消中
    public boolean isCancelProcessing() {
        return OrderStatusUtils.isCancelProcessing(status);
    }

    public boolean hasRefundInfo() {
        return OrderStatusUtils.isClosed(status);
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * The price text comes from StringUtils2.formatPrice applied to totalPrice.
     */
    public String getTotalPriceFormatted() {
        return StringUtils2.formatPrice(Order.this.getTotalPrice());
    }

    public boolean canComment() {
        // Any non-zero value, not only 1, allows commenting.
        return canComment != 0;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }


    /**
     * Appends one line per non-zero timestamp in a fixed order: create, pay, confirm, send,
     * receive, cancel. Every line except the create line is prefixed with "\n". If createdAt is 0
     * and only payAt is set, the result therefore starts with a newline.
     */
    public String getOrderSeriesInfo(Context context) {
        StringBuilder result = new StringBuilder();
        if (getCreatedAt() != 0) {
            result.append(context.getString(R.string.order_create_time, DateUtils.formatDate(new Date(getCreatedAt()))));
        }
        if (getPayAt() != 0) {
            result.append("\n" + context.getString(R.string.order_pay_time, DateUtils.formatDate(new Date(getPayAt()))));
        }
        if (getConfirmAt() != 0) {
            result.append("\n" + context.getString(R.string.order_confirm_time, DateUtils.formatDate(new Date(getConfirmAt()))));
        }
        if (getSendAt() != 0) {
            result.append("\n" + context.getString(R.string.order_send_time, DateUtils.formatDate(new Date(getSendAt()))));
        }
        if (getReceiveAt() != 0) {
            result.append("\n" + context.getString(R.string.order_receive_time, DateUtils.formatDate(new Date(getReceiveAt()))));
        }
        if (getCancelAt() != 0) {
            result.append("\n" + context.getString(R.string.order_cancel_time, DateUtils.formatDate(new Date(getCancelAt()))));
        }
        return result.toString();
    }

    public List<OrderSupplier> getOrderSupplierList() {
        return orderSupplierList;
    }

    public void setOrderSupplierList(List<OrderSupplier> orderSupplierList) {
        this.orderSupplierList = orderSupplierList;
    }

    public boolean canApplyAfterSales() {
        // Only SVC_AVAILABLE (1) allows a new after-sales request.
        return svcStatus == SVC_AVAILABLE;
    }

    public boolean hadApplySales() {
        return isCusSvc == 1;
    }

    public boolean hasUnreadSalesDetail() {
        // True only when an after-sales request exists and its read flag is still 0.
        return hadApplySales() && cusSvcReadFlag == 0;
    }
}
