// Stand-in for the WindVane hybrid SDK: the web view and url a page event is about.
package android.taobao.windvane.service;

import android.taobao.windvane.webview.IWVWebView;

public class WVEventContext {
    public IWVWebView webView;
    public String url;

    public WVEventContext(IWVWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }
}
