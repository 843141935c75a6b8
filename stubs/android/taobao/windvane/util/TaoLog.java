// Stand-in for the WindVane hybrid SDK: WindVane's switchable log.
package android.taobao.windvane.util;

import android.taobao.windvane.util.log.AndroidLog;
import android.taobao.windvane.util.log.ILog;

public class TaoLog {
    private static boolean enabled;
    private static ILog impl = new AndroidLog();

    public static void setLogSwitcher(boolean on) {
        enabled = on;
    }

    public static void setImpl(ILog log) {
        if (log != null) {
            impl = log;
        }
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            impl.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            impl.e(tag, msg);
        }
    }
}
