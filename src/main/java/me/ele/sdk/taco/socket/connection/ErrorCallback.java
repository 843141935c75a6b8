/*
 * Package-private callback through which connection code passes a failed read or write upward as
 * one exception.
 */
package me.ele.sdk.taco.socket.connection;

/**
 * Reports a read or write failure of the connection.
 */
interface ErrorCallback {
    void onError(Exception e);
}
