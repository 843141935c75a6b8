/*
 * Checked base exception of gateway errors; the reason string becomes the exception message.
 */
package me.ele.sdk.taco.socket.exception;

/**
 * The gateway answered an error code that ends the current connection.
 */
public class TacoSocketException extends Exception {

    public TacoSocketException(String reason) {
        super(reason);
    }
}
