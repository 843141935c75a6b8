// Stand-in for the UC WebView SDK: told when the UC core was not initialised.
package com.uc.webview.export.extension;

public abstract class InitCallback {
    public void notInit() {
    }
}
