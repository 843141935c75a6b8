// Stand-in for the WindVane hybrid SDK: what bridge plugins see of the web view that called them.
package android.taobao.windvane.webview;

import android.content.Context;

public interface IWVWebView {
    Context getContext();

    String getUrl();

    void loadUrl(String url);

    void evaluateJavascript(String script);

    boolean back();

    void clearCache();
}
