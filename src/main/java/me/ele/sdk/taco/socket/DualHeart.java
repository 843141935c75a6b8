/*
 * Holds one interval in seconds for the whole process; it is volatile so every thread reads the
 * latest value.
 */
package me.ele.sdk.taco.socket;

/**
 * Process-wide heartbeat override: a positive interval (s) replaces the fixed (foreground) one.
 */
public class DualHeart {
    public static volatile long interval = 0L;
}
