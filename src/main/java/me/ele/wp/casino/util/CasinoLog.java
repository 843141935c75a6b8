/*
 * Writes each line to logcat and also forwards it to the app's writer when one is set.
 */
package me.ele.wp.casino.util;

import android.util.Log;

/**
 * Casino's debug log: every line goes to logcat and, once a writer is set, to the app's local log.
 */
public class CasinoLog {

    public interface LogWriter {
        void log2Local(String tag, String msg);
    }

    private static volatile LogWriter writer;

    public static void setWriter(LogWriter logWriter) {
        writer = logWriter;
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
        // Read once into a local, so a concurrent setWriter(null) between the check and the call
        // cannot cause a null dereference.
        LogWriter w = writer;
        if (w != null) {
            w.log2Local(tag, msg);
        }
    }
}
