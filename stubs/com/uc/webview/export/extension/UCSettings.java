// Stand-in for the UC WebView SDK: global string settings of the UC core.
package com.uc.webview.export.extension;

import java.util.HashMap;
import java.util.Map;

public class UCSettings {
    private static final Map<String, String> values = new HashMap<>();

    public static void setGlobalStringValue(String key, String value) {
        values.put(key, value);
    }
}
