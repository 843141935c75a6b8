/*
 * Singleton channel that runs a CMB payment inside WebPayActivity and relays its result. Both pay
 * methods start the activity with CMB_PAY's enum name and the url as extras. The activity later
 * calls onPayResult on the handler it gets from the PayMethod. The callback field carries the
 * listener from payWithCallback to onPayResult: pay clears it and onPayResult clears it after use.
 * A result therefore goes to a pending listener if there is one, otherwise to the global
 * dispatcher.
 */
package me.ele.pay.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import me.ele.pay.PayEventDispatcher;
import me.ele.pay.callback.PayEventListener;
import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.PayMethod;

public class CmbPayChannel implements PayChannel, PayResultHandler {
    private static final CmbPayChannel instance = new CmbPayChannel();

    private CmbPayChannel() {

    }

    public static CmbPayChannel getInstance() {
        return instance;
    }

    /**
     * Only one pending listener is kept; a second payWithCallback before a result replaces the
     * first.
     */
    private PayEventListener callback;

    @Override
    public void payWithCallback(final Activity activity, final String payMethod, final String orderString, final String url, final PayEventListener listener) {
        if (TextUtils.isEmpty(url)) {
            PayTracker.reportFailure(PayMethod.CMB_PAY.name(), url, "请切换其他支付方式重试");
            me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(listener, "0", "0", "请切换其他支付方式重试");
            return;
        }
        // Stored before the activity starts so that onPayResult can find it.
        callback = listener;
        activity.startActivity(new Intent(activity, WebPayActivity.class).putExtra("payMethod", PayMethod.CMB_PAY.name()).putExtra("url", url));
    }

    @Override
    public void pay(final Activity activity, final String payMethod, final String orderString, final String url) {
        // Cleared first so this payment's result is not sent to a listener left over from an
        // earlier payWithCallback.
        callback = null;
        if (TextUtils.isEmpty(url)) {
            PayTracker.reportFailure(PayMethod.CMB_PAY.name(), url, "请切换其他支付方式重试");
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
        activity.startActivity(new Intent(activity, WebPayActivity.class).putExtra("payMethod", PayMethod.CMB_PAY.name()).putExtra("url", url));
    }

    @Override
    public void onPayResult(boolean isSuccess, PayMethod payMethod) {
        // A false isSuccess comes from every non-success exit of the web page, so it is reported
        // as a cancel with status "2", never as a failure.
        if (isSuccess) {
            if(callback != null){
                me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(callback, "1", "1", "支付成功");
            }else {
                PayEventDispatcher.paySucceeded(payMethod);
            }
        } else {
            if(callback != null){
                me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(callback, "2", "2", "支付取消");
            }else {
                PayEventDispatcher.payCancelled();
            }
        }
        callback = null;
    }
}
