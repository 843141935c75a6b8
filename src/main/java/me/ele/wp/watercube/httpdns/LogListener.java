/*
 * Callback receiving each log line the HTTP-DNS code emits as text.
 */
package me.ele.wp.watercube.httpdns;

/**
 * Receives the HTTP-DNS SDK's log lines (IP probing, resolutions).
 */
public interface LogListener {
    void log(String log);
}
