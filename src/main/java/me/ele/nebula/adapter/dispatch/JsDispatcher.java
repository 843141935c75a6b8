/*
 * Routes one bridge call by action name and returns whether it was handled.
 */
package me.ele.nebula.adapter.dispatch;

import android.taobao.windvane.jsbridge.WVCallBackContext;

public interface JsDispatcher {
    boolean dispatch(String action, String params, WVCallBackContext callBackContext);
}
