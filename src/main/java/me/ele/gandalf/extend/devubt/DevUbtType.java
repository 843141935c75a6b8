/*
 * Implementers map each of their kinds to the int code returned by getType.
 */
package me.ele.gandalf.extend.devubt;

/**
 * A kind of developer log, sent as its "type" number in dev_log.
 */
public interface DevUbtType {
    int getType();
}
