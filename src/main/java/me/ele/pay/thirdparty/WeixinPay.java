/*
 * Sends WeChat Pay requests through the WeChat Open SDK and turns the app's reply into a success,
 * cancel or failure event. One process-wide instance holds the SDK handle, and registerApp sets
 * the app id that this handle registers. Both pay methods check the parameter string, check that
 * WeChat is installed and new enough, parse the string into a PayReq and send it. They store the
 * raw string and, for payWithCallback, the listener. The reply arrives later when the host passes
 * an Intent to handleIntent, and onPayResult reports it to the stored listener if there is one,
 * otherwise to the global PayEventDispatcher.
 */
package me.ele.pay.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.ele.foundation.Application;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.framework.FrameworkTracker;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.callback.PayEventListener;
import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.PayMethod;

public class WeixinPay implements PayChannel {

    /**
     * Static so registerApp can set it before the instance exists; the constructor reads it when
     * the instance is first built.
     */
    private static String appId;

    protected Context context;
    /**
     * Listener of the pending payWithCallback request; null means the reply goes to the global
     * dispatcher. It is set only after a request passes every check, and cleared once a reply or a
     * send failure has been delivered to it.
     */
    @Nullable
    private PayEventListener callback;

    /**
     * Raw parameter string of the latest request that passed the checks, passed to PayTracker when
     * the reply is reported.
     */
    private String params;
    private IWXAPI api;
    private static WeixinPay instance;

    /**
     * Builds the SDK handle with the application context and the current static appId, then
     * registers that id. If registerApp has not run yet, appId is still null here.
     */
    private WeixinPay() {
        this.context = Application.getApplicationContext();
        api = WXAPIFactory.createWXAPI(context, WeixinPay.appId, true);
        api.registerApp(appId);
    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static WeixinPay getInstance() {
        if (instance == null) {
            instance = new WeixinPay();
        }
        return instance;
    }

    /**
     * Stores the id before calling getInstance, so a first-time construction already uses it; if
     * the instance already exists, the id is registered again on its handle.
     */
    public static void registerApp(String appId) {
        WeixinPay.appId = appId;
        WeixinPay.getInstance().api.registerApp(appId);
    }

    /**
     * Each failed check reports to PayTracker and gives the listener a failure with status "0",
     * code "-1" and a user-facing message. It then returns without storing the listener or the
     * parameters.
     */
    @Override
    public void payWithCallback(Activity activity, String channelTag, String order, String params, PayEventListener callback) {
        if (TextUtils.isEmpty(params)) {
            PayTracker.reportFailure(PayMethod.WEIXIN_PAY.name(), order, "请切换其他支付方式重试");
            me.ele.pay.callback.PayEventDispatcher.dispatchFailure(callback, "0", String.valueOf(-1), "请切换其他支付方式重试");
            return;
        }
        if (!api.isWXAppInstalled()) {
            PayTracker.reportFailure(PayMethod.WEIXIN_PAY.name(), order, "未安装微信");
            me.ele.pay.callback.PayEventDispatcher.dispatchFailure(callback, "0", String.valueOf(-1), "未安装微信");
            return;
        }
        // getWXAppSupportAPI gives the installed app's supported API level, and anything below
        // 0x22000001 is rejected; pay and isSupported use the same threshold.
        if (api.getWXAppSupportAPI() < 0x22000001) {
            PayTracker.reportFailure(PayMethod.WEIXIN_PAY.name(), order, "您的微信版本不支持支付，请安装最新版");
            me.ele.pay.callback.PayEventDispatcher.dispatchFailure(callback, "0", String.valueOf(-1), "您的微信版本不支持支付，请安装最新版");
            return;
        }
        this.params = params;
        PayReq weixinParams = new PayReq();
        // Parses a query string into the PayReq. Keys are lower-cased before matching and only the
        // first '=' splits, so "PrepayId=wx1&sign=ab==" sets prepayId to "wx1" and sign to "ab==".
        // Unlisted keys are ignored.
        for (String param : params.split("&")) {
            int equalIndex = param.indexOf('=');
            String key = param.substring(0, equalIndex).toLowerCase();
            String value = param.substring(equalIndex + 1);
            switch (key) {
                case "appid":
                    weixinParams.appId = value;
                    break;
                case "partnerid":
                    weixinParams.partnerId = value;
                    break;
                case "prepayid":
                    weixinParams.prepayId = value;
                    break;
                case "noncestr":
                    weixinParams.nonceStr = value;
                    break;
                case "timestamp":
                    weixinParams.timeStamp = value;
                    break;
                case "package":
                    weixinParams.packageValue = value;
                    break;
                case "sign":
                    weixinParams.sign = value;
                    break;
            }
        }
        // Stored before sendReq so a reply that comes through handleIntent finds it; removed again
        // if the SDK refuses the request, so no later reply reaches it.
        this.callback = callback;
        if (!api.sendReq(weixinParams)) {
            FrameworkTracker.exception(FrameworkApp.PAY, "Weixin sendReq returns false, params="+params);
            me.ele.pay.callback.PayEventDispatcher.dispatchFailure(callback, "0", String.valueOf(-1), "支付参数错误");
            this.callback = null;
        }

    }

    /**
     * Runs the same checks and parsing as payWithCallback, but reports outcomes to the global
     * PayEventDispatcher: code 2005 for an empty string, 2006 when WeChat is missing, 2007 when it
     * is too old, and 2005 again when sendReq fails.
     */
    @Override
    public void pay(Activity activity, String channelTag, String order, String params) {
        // Drops any listener left by payWithCallback so this request's reply is delivered
        // globally, even when a check below fails.
        this.callback = null;
        if (TextUtils.isEmpty(params)) {
            PayTracker.reportFailure(PayMethod.WEIXIN_PAY.name(), order, "请切换其他支付方式重试");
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

        if (!api.isWXAppInstalled()) {
            PayTracker.reportFailure(PayMethod.WEIXIN_PAY.name(), order, "未安装微信");
            PayEventDispatcher.payFailed(new ErrorInfo() {
                @Override
                public String getCode() {
                    return "2006";
                }

                @Override
                public String getMessage() {
                    return "未安装微信";
                }
            });
            return;
        }

        if (api.getWXAppSupportAPI() < 0x22000001) {
            PayTracker.reportFailure(PayMethod.WEIXIN_PAY.name(), order, "您的微信版本不支持支付，请安装最新版");
            PayEventDispatcher.payFailed(new ErrorInfo() {
                @Override
                public String getCode() {
                    return "2007";
                }

                @Override
                public String getMessage() {
                    return "您的微信版本不支持支付，请安装最新版";
                }
            });
            return;
        }
        this.params = params;
        PayReq weixinParams = new PayReq();
        for (String param : params.split("&")) {
            int equalIndex = param.indexOf('=');
            String key = param.substring(0, equalIndex).toLowerCase();
            String value = param.substring(equalIndex + 1);
            switch (key) {
                case "appid":
                    weixinParams.appId = value;
                    break;
                case "partnerid":
                    weixinParams.partnerId = value;
                    break;
                case "prepayid":
                    weixinParams.prepayId = value;
                    break;
                case "noncestr":
                    weixinParams.nonceStr = value;
                    break;
                case "timestamp":
                    weixinParams.timeStamp = value;
                    break;
                case "package":
                    weixinParams.packageValue = value;
                    break;
                case "sign":
                    weixinParams.sign = value;
                    break;
            }
        }
        // Progress is shown only after every check has passed, so the early returns above never
        // show it.
        PayEventDispatcher.showProgress();
        if (!api.sendReq(weixinParams)) {
            FrameworkTracker.exception(FrameworkApp.PAY, "Weixin sendReq returns false, params="+params);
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
        }
    }

    /**
     * True only when both app checks that the pay methods apply would pass.
     */
    public boolean isSupported() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * Hands an Intent to the SDK, which calls onResp with a reply; requests coming from WeChat are
     * ignored. Returns whatever the SDK returns.
     */
    public boolean handleIntent(Intent intent) {
        return api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                onPayResult(resp);
            }
        });
    }

    /**
     * Ignores replies of any type other than payment. A stored listener gets status "1" on
     * success, "2" on a user cancel and "0" for any other code; without one, the global dispatcher
     * gets paySucceeded, payCancelled or payFailed. Every path that has a listener clears it, so
     * one request gets one reply.
     */
    private void onPayResult(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayTracker.reportSuccess(PayMethod.WEIXIN_PAY.name(), params);
                if (callback != null) {
                    me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(callback, "1", String.valueOf(resp.errCode), "支付成功");
                } else {
                    PayEventDispatcher.paySucceeded(PayMethod.WEIXIN_PAY);
                }
                callback = null;
            } else {
                PayTracker.reportFailure(PayMethod.WEIXIN_PAY.name(), params, resp.errCode + resp.errStr);
                // A user cancel is reported as a cancel rather than a failure.
                if (BaseResp.ErrCode.ERR_USER_CANCEL == resp.errCode) {
                    if (callback != null) {
                        me.ele.pay.callback.PayEventDispatcher.dispatchCancel(callback, "2", String.valueOf(resp.errCode), "用户取消");
                        callback = null;
                    } else {
                        PayEventDispatcher.payCancelled();
                    }
                } else {
                    if (callback != null) {
                        me.ele.pay.callback.PayEventDispatcher.dispatchFailure(callback, "0", String.valueOf(resp.errCode), "支付失败");
                    } else {
                        // The error code becomes the ErrorInfo code and getErrorMessage builds the
                        // text. Success and cancel never reach this branch, so the text always
                        // carries the failure prefix.
                        PayEventDispatcher.payFailed(new ErrorInfo() {
                            @Override
                            public String getCode() {
                                return Integer.toString(resp.errCode);
                            }

                            @Override
                            public String getMessage() {
                                return getErrorMessage(resp.errCode);
                            }
                        });
                    }
                    callback = null;
                }
            }
        }
    }

    /**
     * Chooses the success or the failure prefix by whether the code is ERR_OK, then appends text
     * for the listed codes; an unlisted code yields the prefix alone.
     */
    private String getErrorMessage(int errorCode){
        String errStr = null;
        if(errorCode == BaseResp.ErrCode.ERR_OK){
            errStr = "微信支付成功";
        }else{
            errStr = "微信支付失败：";
        }
        switch (errorCode){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errStr = errStr + "认证被否决";
                break;
            case BaseResp.ErrCode.ERR_COMM:
                errStr = errStr + "一般错误";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                errStr = errStr + "当前微信版本不支持微信支付";
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                errStr = errStr + "发送失败";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errStr = errStr + "微信支付已取消";
                break;
            default:
                break;

        }
        return errStr;
    }
}
