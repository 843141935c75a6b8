// Stand-in for the UC WebView SDK: TLS error decision of the UC core, handed on to Android's handler.
package com.uc.webview.export;

public class SslErrorHandler {
    private final android.webkit.SslErrorHandler base;

    public SslErrorHandler(android.webkit.SslErrorHandler base) {
        this.base = base;
    }

    public void proceed() {
        base.proceed();
    }

    public void cancel() {
        base.cancel();
    }
}
