/*
 * Lets the host app receive each Casino log line together with its tag.
 */
package me.ele.wp.casino.log;

/**
 * Where the host app writes Casino's log lines (CasinoClient.setLogWriter).
 */
public interface ILocalLogWriter {
    void log(String tag, String msg);
}
