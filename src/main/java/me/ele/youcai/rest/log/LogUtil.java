/*
 * Static debug-logging helper that cannot be instantiated.
 */
package me.ele.youcai.rest.log;

import android.util.Log;

/**
 * Debug logging of the REST layer.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void debugWithTag(String tag, String message) {
        // A null message is logged as the text null.
        Log.d(tag, message == null ? "null" : message);
    }
}
