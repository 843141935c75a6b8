/*
 * Supplies the socket's heartbeat settings and the reconnect waits, in milliseconds, between
 * connection attempts.
 */
package me.ele.sdk.taco.di.module;

import me.ele.sdk.taco.socket.HeartConfig;

/**
 * Settings of the socket: heartbeat intervals and reconnect intervals (ms).
 */
public interface TacoConfig {

    HeartConfig getHeartbeatConfig();

    long[] getReconnectIntervals();
}
