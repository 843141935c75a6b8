/*
 * Read-only view of the cashier answer except the hide-collapsed flag, whose setter lets UI state
 * live on the result object; amounts and the timeout are longs, and the channels come as a
 * PayOption array.
 */
package me.ele.pay.model;

import me.ele.pay.model.advertising.BannerInfo;

/**
 * The cashier's view of the orders to pay: amount, time left and the channels offered.
 */
public interface OrderQueryResult {
    String getPayToken();

    long getTimeoutMilliseconds();

    long getTotalAmount();

    String getCustomerId();

    String getOrderName();

    String getOrderMemo();

    PayOption[] getPayCodeInfoList();

    boolean isMixedPay();

    boolean isUiStateHideCollapsed();

    void setUiStateHideCollapsed(boolean uiStateHideCollapsed);

    String getShowMsg();

    BannerInfo getCashierMarketing();
}
