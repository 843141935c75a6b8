/*
 * Delivery states with the numbers sent in a status report body: 1 for received and 2 for read.
 */
package me.ele.push;

/**
 * Delivery state of a push message reported to the push server (PUT /message/{id}/status).
 */
public enum MessageStatus {
    RECEIVED(1),
    READ(2);

    private final int status;

    MessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
