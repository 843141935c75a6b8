/*
 * Implemented by BizError; code and message are all that callers can rely on.
 */
package me.ele.pay.model;

/**
 * A failed step of the pay flow: its code and the message shown to the user.
 */
public interface ErrorInfo {
    String getCode();

    String getMessage();
}
