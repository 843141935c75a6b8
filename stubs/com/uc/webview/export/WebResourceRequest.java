// Stand-in for the UC WebView SDK: a resource request of the UC core, read from Android's request.
package com.uc.webview.export;

import android.net.Uri;

import java.util.Map;

public abstract class WebResourceRequest {
    public abstract Uri getUrl();

    public abstract String getMethod();

    public abstract Map<String, String> getRequestHeaders();

    public abstract boolean isForMainFrame();

    static WebResourceRequest of(final android.webkit.WebResourceRequest request) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }
        };
    }
}
