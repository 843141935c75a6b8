/*
 * Contract for one named bridge action that a JsDispatcher matches by name.
 */
package me.ele.nebula.adapter.dispatch;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import me.ele.nebula.adapter.INebula;

public interface JsApiHandler {

    String getName();

    void handle(INebula nebula, String action, String params, WVCallBackContext callBackContext);

    /**
     * When true, the dispatcher runs handle only if params parse as a JSON object.
     */
    boolean requiresParams();

}
