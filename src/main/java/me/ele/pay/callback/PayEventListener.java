/*
 * Receives the final outcome of a payment; each outcome carries type, outBizNo and extra.
 */
package me.ele.pay.callback;

public interface PayEventListener {

    void onSuccess(String type, String outBizNo, String extra);

    void onCancel(String type, String outBizNo, String extra);

    void onFailure(String type, String outBizNo, String extra);
}
