/*
 * TacoSocketException subtype carrying the reason for an unknown device token.
 */
package me.ele.sdk.taco.socket.exception;

/**
 * The gateway does not know the device token.
 */
public class InvalidTokenException extends TacoSocketException {

    public InvalidTokenException(String reason) {
        super(reason);
    }
}
