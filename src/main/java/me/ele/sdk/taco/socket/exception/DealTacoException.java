/*
 * TacoSocketException subtype whose message is the reason given for the refusal.
 */
package me.ele.sdk.taco.socket.exception;

/**
 * The gateway refuses to serve this client.
 */
public class DealTacoException extends TacoSocketException {

    public DealTacoException(String reason) {
        super(reason);
    }
}
