/*
 * One callback with the success flag and the channel that finished.
 */
package me.ele.pay.thirdparty;

import me.ele.pay.model.PayMethod;

/**
 * Takes a web channel's outcome (WebPayActivity) when the channel has its own handling.
 */
public interface PayResultHandler {
    void onPayResult(boolean isSuccess, PayMethod payMethod);
}
