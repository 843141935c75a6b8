/*
 * Carries the server reply to an order query: Gson fills the annotated fields and the class
 * exposes them through OrderQueryResult to the payment flow. Besides amount, pay token, timeout
 * and pay options it holds the marketing banner block. The one value callers can change after
 * parsing is the uiStateHideCollapsed flag.
 */
package me.ele.pay.model.order;

import com.google.gson.annotations.SerializedName;

import me.ele.pay.model.ApiResult;
import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PayOption;
import me.ele.pay.model.advertising.BannerInfo;

public class OrderResponse extends ApiResult implements OrderQueryResult {

    @SerializedName("backUrl")
    private String backUrl;

    @SerializedName("orderMemo")
    private String orderMemo;

    @SerializedName("orderName")
    private String orderName;

    @SerializedName("mixedPay")
    private boolean mixedPay;

    /**
     * Pay options offered for this order; null if the key is absent from the JSON.
     */
    @SerializedName("payCodeInfoList")
    private PayOption[] payCodeInfoList;

    @SerializedName("payToken")
    private String payToken;

    @SerializedName("returnUrl")
    private String returnUrl;

    @SerializedName("payerBelongId")
    private String payerBelongId;

    @SerializedName("payerCustomerId")
    private String payerCustomerId;

    @SerializedName("showMsg")
    private String showMsg;

    /**
     * Timeout and total amount stay 0 when their keys are missing.
     */
    @SerializedName("timeoutMilliseconds")
    private long timeoutMilliseconds;

    @SerializedName("totalAmount")
    private long totalAmount;

    @SerializedName("transOrderInfoList")
    private OrderBrief[] transOrderInfoList;

    @SerializedName("cashierMarketing")
    private BannerInfo cashierMarketing;

    /**
     * Package-private and set to true on normal construction; setUiStateHideCollapsed lets the UI
     * change it after parsing.
     */
    @SerializedName("ui_state_hide_collapsed")
    boolean uiStateHideCollapsed = true;

    public String getPayerBelongId() {
        return payerBelongId;
    }

    public String getPayerCustomerId() {
        return payerCustomerId;
    }

    public String getBackUrl() {
        return backUrl;
    }

    @Override
    public String getPayToken() {
        return payToken;
    }

    @Override
    public long getTimeoutMilliseconds() {
        return timeoutMilliseconds;
    }

    @Override
    public long getTotalAmount() {
        return totalAmount;
    }

    /**
     * Returns the same field as getPayerCustomerId, under the name the interface requires.
     */
    @Override
    public String getCustomerId() {
        return payerCustomerId;
    }

    @Override
    public String getOrderName() {
        return orderName;
    }

    @Override
    public String getOrderMemo() {
        return orderMemo;
    }

    @Override
    public PayOption[] getPayCodeInfoList() {
        return payCodeInfoList;
    }

    @Override
    public boolean isMixedPay() {
        return false;
    }

    @Override
    public boolean isUiStateHideCollapsed() {
        return uiStateHideCollapsed;
    }

    @Override
    public void setUiStateHideCollapsed(boolean uiStateHideCollapsed) {
        this.uiStateHideCollapsed = uiStateHideCollapsed;
    }

    @Override
    public String getShowMsg() {
        return showMsg;
    }

    @Override
    public BannerInfo getCashierMarketing() {
        return cashierMarketing;
    }


}
