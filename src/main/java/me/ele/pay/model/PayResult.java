/*
 * Both maps are raw types, so their keys and values are unchecked Objects that callers cast when
 * reading; the lock time is a long and the attempts left an int.
 */
package me.ele.pay.model;

import java.util.Map;

/**
 * The merge-pay answer: each channel's part, the overall state, and what the third-party
 * channels need (payData, payUrls) or the password step needs (token, attempts left, lock time).
 */
public interface PayResult {
    IPayInfo[] getPayInfos();

    IPayInfo.PayStatus getPayStatus();

    String getPayResultMsg();

    Map getPayUrls();

    Map getPayData();

    String getToken();

    long getPaymentPwdLockRemainTime();

    int getRestAttempts();

    String getBaseUrl();
}
