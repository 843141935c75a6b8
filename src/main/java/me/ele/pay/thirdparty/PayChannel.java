package me.ele.pay.thirdparty;

import android.app.Activity;

import me.ele.pay.callback.PayEventListener;

/**
 * 第三方支付渠道
 */
public interface PayChannel {
    /**
     * 发起付款
     *
     * @param activity    发起支付所在的activity
     * @param payMethod   支付渠道
     * @param orderString 支付信息（部分渠道用于日志上报）
     * @param url         支付数据：支付宝订单串或链接、招行支付链接、QQ钱包支付参数
     * @param callback    支付结果回调
     */
    void payWithCallback(Activity activity, String payMethod, String orderString, String url, PayEventListener callback);


    /**
     * 发起付款
     *
     * @param activity    发起支付所在的activity
     * @param payMethod   支付渠道
     * @param orderString 支付信息（部分渠道用于日志上报）
     * @param url         支付数据：支付宝订单串或链接、招行支付链接、QQ钱包支付参数
     */
    void pay(Activity activity, String payMethod, String orderString, String url);
}
