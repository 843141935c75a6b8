/*
 * Declares one callback, onCancel, with no arguments and no result.
 */
package me.ele.youcai.restaurant.view;

/**
 * 需要主动cancel的CountDownTimer.class 请实现这个接口
 */

public interface CountDownTimerCancelListener {
    void onCancel();
}
