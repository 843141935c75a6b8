/*
 * Pairs a listener with the Class object of the message type it accepts.
 */
package me.ele.push;

class TypedListener<T> {
    public Class<T> type;
    public MessageListener<T> listener;

    public TypedListener(Class<T> type, MessageListener<T> listener) {
        this.type = type;
        this.listener = listener;
    }
}
