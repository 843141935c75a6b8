/*
 * Forwards a success, failure or cancel outcome to a PayEventListener and skips the call when the
 * listener is null, so callers need no null check of their own.
 */
package me.ele.pay.callback;

/**
 * 支付事件分发器
 */

public class PayEventDispatcher {

    public static final String STATUS_SUCCESS = "0";
    public static final String STATUS_FAILURE = "1";
    public static final String STATUS_CANCEL = "2";

    /**
     * type, outBizNo and extra pass through unchanged, and the listener runs synchronously on the
     * calling thread.
     */
    public static void dispatchCancel(PayEventListener payEventListener, String type, String outBizNo,
                                      String extra) {
        if (payEventListener != null) {
            payEventListener.onCancel(type, outBizNo, extra);
        }
    }

    public static void dispatchFailure(PayEventListener payEventListener, String type, String outBizNo,
                                       String extra) {
        if (payEventListener != null) {
            payEventListener.onFailure(type, outBizNo, extra);
        }
    }

    public static void dispatchSuccess(PayEventListener payEventListener, String type, String outBizNo,
                                       String extra) {
        if (payEventListener != null) {
            payEventListener.onSuccess(type, outBizNo, extra);
        }
    }

}
