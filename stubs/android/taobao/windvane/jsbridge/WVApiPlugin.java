// Stand-in for the WindVane hybrid SDK: base of a bridge plugin; WVJsBridge hands each page call to execute.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

public abstract class WVApiPlugin {
    protected Context mContext;
    protected IWVWebView mWebView;

    public void initialize(Context context, IWVWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    /** Returns false when the action is unknown to the plugin. */
    protected abstract boolean execute(String action, String params, WVCallBackContext callback);
}
