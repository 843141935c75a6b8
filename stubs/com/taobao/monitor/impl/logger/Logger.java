// Stand-in for the Taobao APM SDK (com.taobao.monitor.impl.logger): the SDK's debug-log switch.
package com.taobao.monitor.impl.logger;

public class Logger {

    private static volatile boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
