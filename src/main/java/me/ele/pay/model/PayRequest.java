/*
 * Describes a payment request for one method, serialized by Gson with a fixed APP trade type. The
 * one-argument constructor adds the Alipay app scheme when it applies; the three-argument one also
 * flags a custom timeout and carries an extra string.
 */
package me.ele.pay.model;

import com.google.gson.annotations.SerializedName;

import me.ele.pay.thirdparty.AlipayChannel;

public class PayRequest {

    @SerializedName("payTradeType")
    final String payTradeType;

    @SerializedName("payMethod")
    PayMethod payMethod;

    @SerializedName("appScheme")
    String appScheme;

    private boolean customTimeout;
    private long timeout;
    private String extra;

    public PayRequest(PayMethod payCode) {
        this.payTradeType = "APP";
        this.payMethod = payCode;
        // appScheme stays null unless the method is an Alipay variant and the Alipay app is
        // installed.
        if (PayMethod.isAlipay(payCode) && AlipayChannel.isAlipayInstalled()) {
            this.appScheme = AlipayChannel.getAlipayScheme();
        }
    }

    public PayRequest(PayMethod payCode, long timeout, String extra) {
        this(payCode);
        // customTimeout marks that a timeout was supplied; with the one-argument constructor it
        // stays false and timeout stays 0.
        this.customTimeout = true;
        this.timeout = timeout;
        this.extra = extra;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isCustomTimeout() {
        return customTimeout;
    }

    public long getTimeout() {
        return timeout;
    }
}
