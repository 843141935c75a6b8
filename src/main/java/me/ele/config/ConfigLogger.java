/*
 * Gates Android debug and error logging behind one process-wide static flag, off by default, so
 * setEnabled(true) turns on output for every caller at once.
 */
package me.ele.config;

import android.util.Log;

public class ConfigLogger {
    private static boolean enabled = false;

    public ConfigLogger() {
    }

    public static void setEnabled(boolean en) {
        enabled = en;
    }

    public static void debug(String tag, String msg) {
        if (!enabled) {
            return;
        }

        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (!enabled) {
            return;
        }

        Log.e(tag, msg, tr);
    }
}
