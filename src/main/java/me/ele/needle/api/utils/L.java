/*
 * A thin wrapper over android.util.Log; String.valueOf turns a null message into the text "null"
 * before it is logged.
 */
package me.ele.needle.api.utils;

import android.util.Log;

/**
 * Needle's log.
 */
public class L {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
