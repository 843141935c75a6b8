/*
 * Unboxes the message id; a message without one throws NullPointerException.
 */
package me.ele.push;

public class PushMessageUtils {
    public static long getMessageId(PushMessage message) {
        return message.id;
    }
}
