/*
 * Gates SDK logging with two static switches: debug controls logcat output and localOnly controls
 * forwarding to Doge. Both are read on every call.
 */
package me.ele.mt.taco.b;

import android.text.TextUtils;
import android.util.Log;

import me.ele.dogger.Doge;

/**
 * Logs to logcat only in debug mode. Forwarding to Doge depends only on localOnly.
 */
public class TacoLogger {
    private static final String TAG = "Taco";
    /**
     * Off by default; Taco.setDebug sets it.
     */
    private static boolean debug = false;
    /**
     * True by default, so nothing goes to Doge until setLocalOnly(false) is called.
     */
    private static boolean localOnly = true;

    public static void setLocalOnly(boolean localOnly) {
        TacoLogger.localOnly = localOnly;
    }

    public static void setDebug(boolean debug) {
        TacoLogger.debug = debug;
    }

    public static void debug(String msg) {
        // checkMessage is evaluated first and forwards to Doge as a side effect. Swapping the
        // operands would skip forwarding whenever debug is off.
        if (checkMessage(msg) && debug) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (checkMessage(msg) && debug) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Empty messages are dropped. Any non-empty message goes to Doge when localOnly is false, even
     * with debug off.
     */
    private static boolean checkMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            if (debug) {
                Log.w(TAG, "trace msg is empty");
            }
            return false;
        }
        if (!localOnly) {
            Doge.log(false, "me.ele.mt:taco", TAG, new String[]{msg});
        }
        return true;
    }
}
