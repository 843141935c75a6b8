/*
 * TacoSocketException subtype carrying the reason for an unknown app key or secret.
 */
package me.ele.sdk.taco.socket.exception;

/**
 * The gateway does not know the app key / secret.
 */
public class InvalidAppException extends TacoSocketException {

    public InvalidAppException(String reason) {
        super(reason);
    }
}
