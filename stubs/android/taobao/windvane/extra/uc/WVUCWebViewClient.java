// Stand-in for the WindVane hybrid SDK: WindVane's page client: bridge calls, page events for WVEventService,
// the bridge script on each page, loading and error views.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.service.WVEventId;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.webview.IWVWebView;

import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

public class WVUCWebViewClient extends WebViewClient {
    protected Context mContext;

    public WVUCWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view instanceof IWVWebView) {
            if (WVEventService.getInstance().onEvent(WVEventId.PAGE_shouldOverrideUrlLoading, (IWVWebView) view, url).isSuccess) {
                return true;
            }
            if (WVJsBridge.getInstance().callMethod((IWVWebView) view, url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view instanceof WVUCWebView) {
            ((WVUCWebView) view).getWvUIModel().hideErrorPage();
            ((WVUCWebView) view).getWvUIModel().showLoadingView();
            WVEventService.getInstance().onEvent(WVEventId.PAGE_onPageStarted, (IWVWebView) view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.evaluateJavascript(WVJsBridge.BRIDGE_JS, null);
        if (view instanceof WVUCWebView) {
            ((WVUCWebView) view).getWvUIModel().hideLoadingView();
            WVEventService.getInstance().onEvent(WVEventId.PAGE_onPageFinished, (IWVWebView) view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (view instanceof WVUCWebView) {
            ((WVUCWebView) view).getWvUIModel().hideLoadingView();
            ((WVUCWebView) view).getWvUIModel().loadErrorPage();
            WVEventService.getInstance().onEvent(WVEventId.PAGE_onReceivedError, (IWVWebView) view, failingUrl, errorCode, description);
        }
    }
}
