/*
 * Hook run when the crash reporter catches a throwable on a thread.
 */
package me.ele.wp.crasher;

import java.util.Map;

/**
 * Told of a caught crash; the map it returns is added to the crash report (null = nothing extra).
 */
public interface CrashCallback {
    Map<String, Object> handleCrash(Thread thread, Throwable ex);
}
