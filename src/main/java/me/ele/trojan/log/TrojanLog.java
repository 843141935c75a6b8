/*
 * Wraps Log.d and Log.e behind TrojanConfig's enableLog switch.
 */
package me.ele.trojan.log;

import android.util.Log;

import me.ele.trojan.config.TrojanConfig;

/**
 * The logger's own debug output: to Logcat, only when TrojanConfig enables it.
 */
public class TrojanLog {

    public static void debug(String tag, String msg) {
        if (TrojanConfig.getInstance().isEnableLog()) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (TrojanConfig.getInstance().isEnableLog()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
