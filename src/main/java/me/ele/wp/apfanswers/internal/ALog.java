/*
 * Writes one debug line under the SDK tag, reading the flag on every call so a toggle takes effect
 * at once.
 */
package me.ele.wp.apfanswers.internal;

import android.util.Log;

/**
 * Debug log of the APM SDK: printed only while ApmConfig.debug is on.
 */
class ALog {

    private static final String TAG = "APFAnswers";

    static void debug(String message) {
        if (ApmConfig.debug) {
            Log.d(TAG, message);
        }
    }
}
