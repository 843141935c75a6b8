package me.ele.pay.thirdparty;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import me.ele.foundation.Application;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.callback.PayEventListener;
import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.PayMethod;

/**
 * Singleton channel that pays through the mobile QQ open API. Each call first checks that the QQ
 * app supports the pay api. It then builds a PayApi request from an ampersand-separated key=value
 * url and hands it to execApi, with a callback scheme based on this app's package name. The
 * outcome arrives later in onResponse, which uses the shared payInfo for tracking. The callback
 * field decides whether the listener or the global dispatcher gets the result.
 */
public class QQPayChannel implements PayChannel {
    private static final QQPayChannel instance = new QQPayChannel();
    /**
     * Listener awaiting onResponse; set only after the request passes checkParams, so early
     * failures never leave it set.
     */
    @Nullable
    private PayEventListener callback;
    /**
     * Static and shared by every call; null until setAppId runs, and passed to OpenApiFactory on
     * each payment.
     */
    private static String appId;
    /**
     * Url of the latest request, reported with the outcome in onResponse and overwritten by each
     * new payment.
     */
    String payInfo;

    private QQPayChannel() {
    }

    public static QQPayChannel getInstance() {
        return instance;
    }

    public static void setAppId(String app_id) {
        appId = app_id;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * Listener variant: every early failure is tracked and sent through dispatchSuccess with "0"
     * and code "-1".
     */
    @Override
    public void payWithCallback(final Activity activity, final String payMethod, final String orderString, final String url, final PayEventListener listener) {
        if (TextUtils.isEmpty(url)) {
            PayTracker.reportFailure(PayMethod.QQ_PAY.name(), orderString, "请切换其他支付方式重试");
            me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(listener, "0", "-1", "请切换其他支付方式重试");
            return;
        }
        this.payInfo = url;
        // The api object is obtained per call from the activity and the static appId.
        IOpenApi api = OpenApiFactory.getInstance(activity, appId);
        // 检查是否安装了qq
        if (!api.isMobileQQSupportApi("pay")) {
            PayTracker.reportFailure(PayMethod.QQ_PAY.name(), orderString, "未安装手机QQ");
            me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(listener, "0", "-1", "未安装手机QQ");
            return;
        }
        PayApi req = new PayApi();
        // e.g. package com.example.app gives callbackScheme com.example.app.pay.qwallet.
        req.callbackScheme = Application.getApplicationContext().getPackageName() + ".pay.qwallet";

        // Each pair is split at its first '=', so nonce=a=b gives key nonce and value a=b.
        // Unlisted keys are ignored. A pair without '=' makes substring throw, and a non-numeric
        // timeStamp throws NumberFormatException; neither is caught here.
        String[] splitParams = url.split("&");
        for (String splitParam : splitParams) {
            int index = splitParam.indexOf('=');
            String key = splitParam.substring(0, index);
            String value = splitParam.substring(index + 1);
            switch (key) {
                case "appId":
                    req.appId = value;
                    break;
                case "tokenId":
                    req.tokenId = value;
                    break;
                case "pubAcc":
                    req.pubAcc = value;
                    break;
                case "sigType":
                    req.sigType = value;
                    break;
                // The url key sign fills the request's sig field.
                case "sign":
                    req.sig = value;
                    break;
                case "nonce":
                    req.nonce = value;
                    break;
                case "bargainorId":
                    req.bargainorId = value;
                    break;
                case "serialNumber":
                    req.serialNumber = value;
                    break;
                case "timeStamp":
                    req.timeStamp = Long.valueOf(value);
                    break;
            }
        }
        // Library validation of the filled request; a failure returns before the listener is
        // stored.
        if (!req.checkParams()) {
            PayTracker.reportFailure(PayMethod.QQ_PAY.name(), orderString, "支付参数错误");
            me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(listener, "0", "-1", "支付参数错误");
            return;
        }
        // Stored just before execApi so that onResponse reports to this listener.
        this.callback = listener;
        api.execApi(req);
    }

    /**
     * Global-dispatcher variant. Failures carry code 2005 for a missing url or bad parameters and
     * 2006 when QQ lacks pay support.
     */
    @Override
    public void pay(final Activity activity, final String payMethod, final String orderString, final String url) {
        // Cleared first so onResponse for this payment uses PayEventDispatcher rather than an
        // older listener.
        callback = null;
        if (TextUtils.isEmpty(url)) {
            PayTracker.reportFailure(PayMethod.QQ_PAY.name(), orderString, "请切换其他支付方式重试");
            PayEventDispatcher.payFailed(new ErrorInfo() {
                @Override
                public String getCode() {
                    return "2005";
                }

                @Override
                public String getMessage() {
                    return "请切换其他支付方式重试";
                }
            });
            return;
        }
        this.payInfo = url;
        IOpenApi api = OpenApiFactory.getInstance(activity, appId);
        // 检查是否安装了qq
        if (!api.isMobileQQSupportApi("pay")) {
            PayTracker.reportFailure(PayMethod.QQ_PAY.name(), orderString, "未安装手机QQ");
            PayEventDispatcher.payFailed(new ErrorInfo() {
                @Override
                public String getCode() {
                    return "2006";
                }

                @Override
                public String getMessage() {
                    return "未安装手机QQ";
                }
            });
            return;
        }
        PayApi req = new PayApi();
        req.callbackScheme = Application.getApplicationContext().getPackageName() + ".pay.qwallet";

        String[] splitParams = url.split("&");
        for (String splitParam : splitParams) {
            int index = splitParam.indexOf('=');
            String key = splitParam.substring(0, index);
            String value = splitParam.substring(index + 1);
            switch (key) {
                case "appId":
                    req.appId = value;
                    break;
                case "tokenId":
                    req.tokenId = value;
                    break;
                case "pubAcc":
                    req.pubAcc = value;
                    break;
                case "sigType":
                    req.sigType = value;
                    break;
                case "sign":
                    req.sig = value;
                    break;
                case "nonce":
                    req.nonce = value;
                    break;
                case "bargainorId":
                    req.bargainorId = value;
                    break;
                case "serialNumber":
                    req.serialNumber = value;
                    break;
                case "timeStamp":
                    req.timeStamp = Long.valueOf(value);
                    break;
            }
        }
        if (!req.checkParams()) {
            PayTracker.reportFailure(PayMethod.QQ_PAY.name(), orderString, "支付参数错误");
            PayEventDispatcher.payFailed(new ErrorInfo() {
                @Override
                public String getCode() {
                    return "2005";
                }

                @Override
                public String getMessage() {
                    return "支付参数错误";
                }
            });
            return;
        }
        // Only this variant shows progress before handing off to QQ.
        PayEventDispatcher.showProgress();
        api.execApi(req);
    }

    /**
     * Completes a payment started by either variant. Success is reported as QQ_PAY; failure
     * carries retCode as a string and retMsg. callback is cleared afterwards, so a later pay call
     * is not answered through an old listener.
     */
    public void onResponse(final PayResponse response) {
        if (response.isSuccess()) {
            PayTracker.reportSuccess(PayMethod.QQ_PAY.name(), payInfo);
            if (callback != null) {
                me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(callback, "1", String.valueOf(response.retCode), "支付成功");
            } else {
                PayEventDispatcher.paySucceeded(PayMethod.QQ_PAY);
            }
        } else {
            PayTracker.reportFailure(PayMethod.QQ_PAY.name(), payInfo, response.retMsg);
            if (callback != null) {
                me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(callback, "0", String.valueOf(response.retCode), "支付失败");
            } else {
                PayEventDispatcher.payFailed(new ErrorInfo() {
                    @Override
                    public String getCode() {
                        return Integer.toString(response.retCode);
                    }

                    @Override
                    public String getMessage() {
                        return response.retMsg;
                    }
                });
            }
        }
        callback = null;
    }
}
