// Stand-in for the UC WebView SDK: global string settings of the UC core (there is no UC core here: Android's WebView has none of them).
package com.uc.webview.export.extension;

public class UCSettings {

    public static void setGlobalStringValue(String key, String value) {
    }
}
