/*
 * PayChannel whose methods do nothing, so no result, tracking or event is produced; unlike the
 * other channels it is not a singleton.
 */
package me.ele.pay.thirdparty;

import android.app.Activity;

import me.ele.pay.callback.PayEventListener;

/**
 * 什么都不做的渠道
 */
public class NoOpPayChannel implements PayChannel {
    @Override
    public void payWithCallback(Activity activity, String payMethod, String orderString, String url, PayEventListener callback) {

    }

    @Override
    public void pay(Activity activity, String payMethod, String orderString, String url) {

    }
}
