/*
 * Callback that receives one message string per onMessage call.
 */
package me.ele.mt.taco;

public interface MessageCallback {

    void onMessage(String message);
}
