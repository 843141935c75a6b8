/*
 * Logs through Debuger under the UpgradeManager tag. String.format runs only when arguments are
 * given, so a message containing a literal % and no arguments is passed through unchanged.
 */
package me.ele.upgrademanager;

import me.ele.common.Debuger;

public class UpgradeLog {
    private static final String TAG = "UpgradeManager";

    public static void log(String format, Object... args) {
        if (format != null && args.length > 0) {
            format = String.format(format, args);
        }
        Debuger.debug(TAG, format);
    }

    public static void enableDebug(boolean enable) {
        Debuger.set(true);
    }
}
