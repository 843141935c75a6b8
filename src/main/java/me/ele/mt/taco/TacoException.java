/*
 * Wraps a failed client call, either as a message such as "unexpected response: ..." or around the
 * underlying cause.
 */
package me.ele.mt.taco;

/**
 * Failure of a push-client call (network, unexpected answer, unreadable body).
 */
public class TacoException extends Exception {

    public TacoException(String message) {
        super(message);
    }

    public TacoException(Throwable cause) {
        super(cause);
    }
}
