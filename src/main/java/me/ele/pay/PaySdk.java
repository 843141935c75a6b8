/*
 * Holds the payment SDK's process-wide settings in static fields (environment, third-party app
 * ids, cookie jar, image loader, sign config and an order expiry time) and exposes the payment
 * flow through instance methods that forward to one shared PayFlowController. The static
 * querySignStatus, unsign and sign run the Alipay agreement operations QUERY, CLOSE and OPEN
 * through BaseApiRequest, mapping a successful response to a result enum or, for OPEN, to opening
 * the returned redirect URL in Alipay. Their callbacks are wrapped so results reach the caller on
 * the main thread. Creating an instance sets up Tracker and APFAnswers.
 */
package me.ele.pay;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.ele.foundation.EnvManager;
import me.ele.pay.alipayapi.CallbackActivity;
import me.ele.pay.flow.PayFlowController;
import me.ele.pay.image.ImageLoader;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayParams;
import me.ele.pay.model.PayRequest;
import me.ele.pay.model.SignResult;
import me.ele.pay.model.SignStatus;
import me.ele.pay.model.UnsignResult;
import me.ele.pay.model.alipaySign.AlipaySignRequest;
import me.ele.pay.model.alipaySign.AlipaySignResponse;
import me.ele.pay.net.BaseApiRequest;
import me.ele.pay.net.TimeUtil;
import me.ele.pay.thirdparty.AlipayChannel;
import me.ele.pay.thirdparty.QQPayChannel;
import me.ele.pay.thirdparty.WeixinPay;
import me.ele.tracker.Tracker;
import me.ele.wp.apfanswers.APFAnswers;

import okhttp3.CookieJar;

public class PaySdk {

    /**
     * Chosen once at class load from EnvManager; setEnv overrides it for all later reads.
     */
    private static PayEnv env = EnvManager.isProduction() ? PayEnv.PRODUCTION : PayEnv.BETA;
    public static String weixinAppId;
    public static String qqAppId;
    private static CookieJar cookieJar;
    /**
     * Static, so every PaySdk instance drives the same flow controller and shares its state.
     */
    private static PayFlowController payService = new PayFlowController();
    private static final String signRequestTag = "alipaySign";

    private static ImageLoader imageLoader;

    private static long expireAt;
    /**
     * Separates an unset expiry from one explicitly set to 0, since clearExpireAt zeroes expireAt
     * as well.
     */
    private static boolean expireAtSet;
    private static PayParams signConfig;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private PaySdk() {
        Tracker.setUp();
        // Requires the foundation application context to be an Application instance, or the cast
        // throws ClassCastException and construction fails.
        APFAnswers.init((Application) me.ele.foundation.Application.getApplicationContext());
    }

    public static PaySdk create() {
        return new PaySdk();
    }

    /**
     * Also registers the same id with WeixinPay on every call.
     */
    public static void setWeixinAppId(String weixinAppId) {
        PaySdk.weixinAppId = weixinAppId;
        WeixinPay.registerApp(weixinAppId);
    }

    public static void setQQAppId(String qqAppId) {
        PaySdk.qqAppId = qqAppId;
        QQPayChannel.setAppId(PaySdk.qqAppId);
    }

    public static void setCookieJar(CookieJar cookieJar) {
        PaySdk.cookieJar = cookieJar;
    }

    public static void setSignConfig(PayParams signConfig) {
        PaySdk.signConfig = signConfig;
    }

    public static CookieJar getCookieJar() {
        return cookieJar;
    }

    public static void setCookieJar2(CookieJar cookieJar) {
        PaySdk.cookieJar = cookieJar;
    }

    public static void setEnv(PayEnv env) {
        PaySdk.env = env;
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        PaySdk.imageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static PayEnv getEnv() {
        return env;
    }

    public static PayParams getSignConfig() {
        return signConfig;
    }

    /**
     * @param expireAt 毫秒级别时间戳
     */
    public static void setExpireAt(long expireAt) {
        PaySdk.expireAt = expireAt;
        expireAtSet  = true;
    }

    /**
     * @param second s
     */
    public static void setExpireAfter(long second) {
        // Converts seconds to milliseconds and adds them to the current time; for example
        // setExpireAfter(900) stores now plus 900000 ms and marks the expiry as set.
        setExpireAt(TimeUtil.nowMillis() + TimeUnit.MILLISECONDS.convert(second, TimeUnit.SECONDS));
    }

    public static boolean isExpireAtSet() {
        return expireAtSet;
    }

    public static long getExpireAt() {
        return expireAt;
    }

    public static void clearExpireAt() {
        expireAt = 0L;
        expireAtSet = false;
    }

    public void setPayEntry(PayEntry payEntry) {
        payService.setPayEntry(payEntry);
    }

    public void onModelUpdate(OrderQueryResult orderQueryResult) {
        payService.onModelUpdate(orderQueryResult);
    }

    public void queryOrder() {
        payService.queryOrder();
    }

    public void requestPayToken(List<PayRequest> payRequests) {
        payService.requestPayToken(payRequests);
    }

    public static void querySignStatus(final String userId, final String userName, final Callback<SignStatus> callback) {
        // Wrapped so both outcomes reach the caller on the main thread, whichever thread the
        // request completes on.
        final Callback<SignStatus> safeCallback = wrapCallback(callback);
        AlipaySignRequest signRequest = new AlipaySignRequest(AlipaySignRequest.Operation.QUERY, userId, userName);
        new BaseApiRequest<AlipaySignResponse>(signRequestTag, signRequest) {

            @Override
            public void onSuccess(AlipaySignResponse response) {
                if(response.isSuccess()) {
                    // The enabled flag of the result data picks ENABLED or DISABLED; an
                    // unsuccessful response goes to notifyFailure with the server's code and
                    // message instead.
                    safeCallback.onSuccess(response.getResultData().isEnabled() ? SignStatus.ENABLED : SignStatus.DISABLED);
                    trackSuccess();
                } else {
                    notifyFailure(response.getResultCode(), response.getResultMsg());
                }
            }
            @Override
            public void onError(String status, String message) {
                safeCallback.onFailure(status, message);
            }
        }.postAlipaySign();
    }

    public static void unsign(final String userId, final String userName, final Callback<UnsignResult> callback) {
        final Callback<UnsignResult> safeCallback = wrapCallback(callback);
        AlipaySignRequest signRequest = new AlipaySignRequest(AlipaySignRequest.Operation.CLOSE, userId, userName);
        new BaseApiRequest<AlipaySignResponse>(signRequestTag, signRequest) {
            @Override
            public void onSuccess(AlipaySignResponse response) {
                if(response.isSuccess()) {
                    // Two separate success flags: the response's decides between the callback and
                    // notifyFailure, the result data's decides between SUCCESS and FAILURE.
                    safeCallback.onSuccess(response.getResultData().isSuccess() ? UnsignResult.SUCCESS : UnsignResult.FAILURE);
                    trackSuccess();
                } else {
                    notifyFailure(response.getResultCode(), response.getResultMsg());
                }
            }

            @Override
            public void onError(String status, String message) {
                safeCallback.onFailure(status, message);
            }
        }.postAlipaySign();
    }

    public static void sign(final Context context, final String userId, final String userName, final Callback<SignResult> callback) {
        // Checked before any request is made; this early failure calls the unwrapped callback, so
        // it runs synchronously on the caller's thread.
        if(!AlipayChannel.isAlipayInstalled()) {
            callback.onFailure("-1", "未安装支付宝");
            return;
        }
        final Callback<SignResult> safeCallback = wrapCallback(callback);
        AlipaySignRequest signRequest = new AlipaySignRequest(AlipaySignRequest.Operation.OPEN, userId, userName);
        new BaseApiRequest<AlipaySignResponse>(signRequestTag, signRequest) {
            @Override
            public void onSuccess(AlipaySignResponse response) {
                if(response.isSuccess()) {
                    // The success path delivers no SignResult itself; it hands the wrapped
                    // callback to CallbackActivity and then opens the redirect URL in Alipay.
                    CallbackActivity.setCallback(safeCallback);
                    AlipayChannel.openUri(context, response.getResultData().getRedirectUrl());
                    trackSuccess();
                } else {
                    notifyFailure(response.getResultCode(), response.getResultMsg());
                }
            }

            @Override
            public void onError(String status, String message) {
                safeCallback.onFailure(status, message);
            }
        }.postAlipaySign();
    }

    public void confirmPayItems(List<PayRequest> payRequests) {
        payService.confirmPayItems(payRequests);
    }

    public void transact() {
        payService.transact();
    }

    /**
     * Each call is posted to the main-thread handler, so the caller's methods run on the main
     * thread and only after the current request callback has returned.
     */
    private static <T> Callback<T> wrapCallback(final Callback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onSuccess(final T data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(data);
                    }
                });
            }

            @Override
            public void onFailure(final String status, final String message) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(status, message);
                    }
                });
            }
        };
    }

    /**
     * Result listener for the sign operations; the status and message of a failure come from the
     * server response, or "-1" when Alipay is not installed.
     */
    public interface Callback<T> {
        void onSuccess(T data);
        void onFailure(String status, String message);
    }
}
