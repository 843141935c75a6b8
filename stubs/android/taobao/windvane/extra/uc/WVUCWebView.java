// Stand-in for the WindVane hybrid SDK: WindVane's web view on the UC core stand-in (so on Android's WebView);
// pages reach the bridge through window.WindVane.call, handed to WVJsBridge.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVUIModel;
import android.util.AttributeSet;

import com.uc.webview.export.WebView;

import org.json.JSONObject;

public class WVUCWebView extends WebView implements IWVWebView {
    public static final String BRIDGE_NAME = "__windvane__";

    private WVUIModel wvUIModel;

    public WVUCWebView(Context context) {
        super(context);
        init(context);
    }

    public WVUCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WVUCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        wvUIModel = new WVUIModel(context, this);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WVUCWebViewClient(context));
        setWebChromeClient(new WVUCWebChromeClient(context));
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public static void setDegradeAliNetwork(boolean degrade) {
    }

    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    public WVUIModel getWvUIModel() {
        return wvUIModel;
    }

    @Override
    public void clearCache() {
        clearCache(true);
    }

    public void showLoadingView() {
        wvUIModel.showLoadingView();
    }

    public void hideLoadingView() {
        wvUIModel.hideLoadingView();
    }

    @Override
    public boolean back() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    /** Fires a DOM event named eventType in the page, carrying data. */
    public void fireEvent(String eventType, String data) {
        evaluateJavascript("window.WindVane&&window.WindVane.fireEvent(" + JSONObject.quote(eventType) + ","
                + JSONObject.quote(data == null ? "" : data) + ");");
    }

    /** What the page's window.WindVane.call reaches; runs the call on the main thread. */
    public class Bridge {
        @android.webkit.JavascriptInterface
        public void call(final String url) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WVJsBridge.getInstance().callMethod(WVUCWebView.this, url);
                }
            });
        }
    }
}
