/*
 * Casts a NeedleWebView to the concrete WebView, NoahWebView or NeedleWebViewImpl type; each cast
 * throws ClassCastException if the object is not of that type.
 */
package me.ele.noah.util;

import com.uc.webview.export.WebView;

import me.ele.needle.NeedleWebViewImpl;
import me.ele.needle.api.NeedleWebView;
import me.ele.noah.NoahWebView;

public class WebViewUtils {

    public static final String ENABLE_WINDVANE_KEY = "enable_windvane";

    private static NeedleWebViewImpl asNeedleWebViewImpl(NeedleWebView webView) {
        return (NeedleWebViewImpl) webView;
    }

    public static WebView asWebView(NeedleWebView webView) {
        return (WebView) webView;
    }

    public static NoahWebView asWVWebView(NeedleWebView webView) {
        return (NoahWebView) webView;
    }
}
