/*
 * Wraps android.util.Log. InstantFix.isBeta() is checked on every debug or info call, while both
 * error methods always log.
 */
package me.ele.instantfix;

import android.util.Log;

/**
 * Log of the hot-fix loader; debug and info lines only in beta.
 */
class PatchLog {

    static void d(String tag, String msg) {
        if (InstantFix.isBeta()) {
            Log.d(tag, msg);
        }
    }

    static void i(String tag, String msg) {
        if (InstantFix.isBeta()) {
            Log.i(tag, msg);
        }
    }

    static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
