// Stand-in for the UC WebView SDK: the UC core loader. Here the system core is used, so no core is loaded;
// core events are kept as given (nothing in them is read or decoded).
package com.uc.webview.export.extension;

import java.util.HashMap;
import java.util.Map;

public class UCCore {
    private static boolean printLog;
    private static InitCallback initCallback;
    private static final Map<Integer, HashMap<String, Object>> coreEvents = new HashMap<>();

    public static void setPrintLog(boolean enabled) {
        printLog = enabled;
    }

    public static void setInitCallback(InitCallback callback) {
        initCallback = callback;
    }

    public static void notifyCoreEvent(int type, HashMap<String, Object> args) {
        coreEvents.put(type, args);
    }
}
