/*
 * Single-method sink for a plugin's reply; NeedlePlugin always passes it a NeedleResponse.
 */
package me.ele.needle.api;

/**
 * 提供回调能力
 *
 */
public interface CallBackContext {

    void onCallBack(Object result);
}
