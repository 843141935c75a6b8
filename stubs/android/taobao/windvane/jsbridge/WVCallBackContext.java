// Stand-in for the WindVane hybrid SDK: answers one page call, delivering the result to the page's
// window.WindVane.onSuccess / onFailure (on the main thread).
package android.taobao.windvane.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.webview.IWVWebView;

import org.json.JSONObject;

public class WVCallBackContext {
    private final IWVWebView webView;
    private final String token;

    public WVCallBackContext(IWVWebView webView, String token) {
        this.webView = webView;
        this.token = token;
    }

    public IWVWebView getWebview() {
        return webView;
    }

    public void success() {
        success(WVResult.RET_SUCCESS);
    }

    public void success(String result) {
        deliver("onSuccess", result);
    }

    public void error() {
        error(WVResult.RET_FAIL);
    }

    public void error(String result) {
        deliver("onFailure", result);
    }

    private void deliver(String function, String result) {
        final String script = "window.WindVane&&window.WindVane." + function + "(" + JSONObject.quote(token) + ","
                + JSONObject.quote(result == null ? "" : result) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script);
                }
            });
        }
    }
}
