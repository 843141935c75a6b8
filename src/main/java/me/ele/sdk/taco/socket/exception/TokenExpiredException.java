/*
 * TacoSocketException subtype carrying the reason for an expired token.
 */
package me.ele.sdk.taco.socket.exception;

/**
 * The device token has expired.
 */
public class TokenExpiredException extends TacoSocketException {

    public TokenExpiredException(String reason) {
        super(reason);
    }
}
