// Stand-in for the UT4Aplus web-tracking bridge of the UT analytics SDK: init only marks it ready; nothing is sent.
package com.alibaba.ut;

import android.app.Application;

public class UT4Aplus {

    private static volatile boolean initialized;

    public static void init(Application application) {
        initialized = application != null;
    }

    /** The stand-in registers no page bridge: web pages' UT calls find nothing (tracking is dropped anyway). */
    public static void addJavascriptInterface(android.webkit.WebView webView) {
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
