/*
 * Routes a UC WebView's navigation, lifecycle, error and resource callbacks for a
 * SuperNeedleWebView container. A URL being loaded goes first to an optional interceptor, then to
 * the container engine's scheme handler, then to built-in mailto/tel handling. URLs starting with
 * "http" load normally, and every other scheme is handed to an external activity. Page start and
 * finish feed the performance monitors and an optional load listener, and page finish injects the
 * bridge scripts before the engine flushes its startup messages. Errors are reported through
 * Constants.onTracker, and resource requests can be answered by the interceptor that NeedleManager
 * holds.
 */
package me.ele.needle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;

import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceError;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import me.ele.needle.api.Constants;
import me.ele.needle.api.ShouldOverrideUrlInterceptor;
import me.ele.needle.api.interfaces.WebViewLoadListener;
import me.ele.needle.api.tracker.MonitorEvent;
import me.ele.needle.api.tracker.NeedleTrackType;
import me.ele.needle.framework.R;
import me.ele.needle.performance.PerfNode;
import me.ele.needle.performance.Performance;
import me.ele.needle.performance.PerformanceMonitor;
import me.ele.needle.utils.NeedleBridgeUtil;

public class NeedleWebViewClient extends WebViewClient {

    /**
     * Obtained from NeedleManager for each resource request; returning null lets the WebView fetch
     * the resource itself.
     */
    public interface WebResourceInterceptor {
        WebResourceResponse shouldInterceptResource(WebView view, WebResourceRequest request);
    }

    private final String MAIL_SCHEME_PREFIX = "mailto:";
    private final String TEL_SCHEME_PREFIX = "tel:";

    private long BLANK_CHECK_DELAYED_TIME = 5000;

    private SuperNeedleWebView mNeedleWebView;

    private WebViewLoadListener mWebViewLoadListener;
    private ShouldOverrideUrlInterceptor mShouldOverrideUrlInterceptor;

    public NeedleWebViewClient(SuperNeedleWebView needleWebView) {
        this.mNeedleWebView = needleWebView;
    }

    public void setWebViewLoadListener(WebViewLoadListener webViewLoadListener) {
        this.mWebViewLoadListener = webViewLoadListener;
    }

    public void setShouldOverrideUrlInterceptor(ShouldOverrideUrlInterceptor interceptor) {
        this.mShouldOverrideUrlInterceptor = interceptor;
    }

    /**
     * Returning true means the URL was consumed here and the WebView does not navigate. The order
     * matters: the interceptor and then the engine see each URL before the mailto/tel handling, so
     * either can claim those schemes first.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (mShouldOverrideUrlInterceptor != null && mShouldOverrideUrlInterceptor.shouldOverrideUrl(url)) {
            return true;
        }

        if (mNeedleWebView.getNeedleEngine().shouldHandleScheme(url)) {
            return true;
        } else if (url.startsWith(MAIL_SCHEME_PREFIX)) {
            // ACTION_SENDTO with the mailto URI as data opens only mail apps, shown through a
            // chooser with an empty subject and body.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(url));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            // NEW_TASK lets startActivity work when the container context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mNeedleWebView.getContainerContext().startActivity(
                        Intent.createChooser(intent, mNeedleWebView.getContainerContext().getString(R.string.needle_send_email)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Still true when no mail app exists, so the WebView never tries to load a mailto URL
            // itself.
            return true;
        } else if (url.startsWith(TEL_SCHEME_PREFIX)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                mNeedleWebView.getContainerContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        // 其他的URL则会开启新Activity，然后转到去处理Url
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing component and selector makes the intent resolve only by its URI and the
        // BROWSABLE category, so a page-supplied URL cannot name a target component.
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            mNeedleWebView.getContainerContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            // A failed launch is tracked with the URL as error_domain, and the method still
            // returns true, so the WebView does not load the URL itself.
            Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_ERROR_NATIVE)
                    .addTag("type_error", "shouldOverrideUrlLoading")
                    .addParams("error_domain", url)
                    .addParams("category", "0"));
        }
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load; no path calls proceed, so the page never loads over
        // the faulty certificate.
        handler.cancel();
        String url = view.getUrl();

        Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_ERROR_NATIVE)
                .addTag("type_error", "ssl")
                .addTag("error_domain", url)
                .addParams("error_description", "ssl-error: " + error.toString()));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The start time is recorded before super runs, so the measured span includes the default
        // handling.
        PerformanceMonitor.onPageStart(url, System.currentTimeMillis());
        Performance.getInstance().addNode("PageStarted");
        super.onPageStarted(view, url, favicon);

        if (mWebViewLoadListener != null) {
            mWebViewLoadListener.onLoadStart(url);
        }
        // Turned on at every page start, before any content is drawn.
        view.setDrawingCacheEnabled(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 通知页面加载完毕
        super.onPageFinished(view, url);

        // The listener fires before the scripts below are injected, so it cannot assume the bridge
        // is ready yet.
        if (mWebViewLoadListener != null) {
            mWebViewLoadListener.onLoaded(url);
        }

        // 允许加载网络图片
        view.getSettings().setBlockNetworkImage(false);

        // 向 webview 中注入必要的 bridgejs
        NeedleBridgeUtil.injectBridgeJs2WebView(view);

        // 向 webview 中注入 imagespider.js
        NeedleBridgeUtil.injectImageSpider2WebView(view);

        // Only when a Vorlon script URL is set; mixed content is allowed so a script served over
        // http can load into an https page.
        if (!TextUtils.isEmpty(mNeedleWebView.getVorlonScriptUrl())) {
            // Allow mixed content so the Vorlon script can be injected
            view.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            NeedleBridgeUtil.injectVorlonJs2WebView(view, mNeedleWebView.getVorlonScriptUrl());
        }

        // Runs after the bridge scripts are injected above.
        mNeedleWebView.getNeedleEngine().flushStartupMessage();

        // 只有所有工作结束之后才可以置为完成
        super.onPageFinished(view, url);
        // The performance run closes only after all the injection work, so its end time covers
        // that work.
        Performance.getInstance().addNode(PerfNode.FETCH_END);
        Performance.getInstance().endPerf();
        PerformanceMonitor.onPageFinish(url, System.currentTimeMillis());
        PerformanceMonitor.sendData(false, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // 通知页面加载错误，由于各种原因导致页面加载失败
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Only this overload notifies the listener and the tracker; the WebResourceRequest
        // overload below only delegates to super.
        if (mWebViewLoadListener != null) {
            mWebViewLoadListener.onLoadError(errorCode, description, failingUrl);
        }

        // Tracker DOMAIN 打印URL, 原因
        Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_ERROR_NATIVE)
                .addTag("type_error", "page")
                .addParams("error_domain", failingUrl)
                .addParams("error_description", "errcode: " + errorCode + ", " + description));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // 通知页面加载错误，由于各种原因导致页面加载失败
        super.onReceivedError(view, request, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        // Once the view has been destroyed, no interceptor is consulted and the default handling
        // takes over.
        if (view.isDestroied()) {
            return null;
        }

        WebResourceResponse response = null;
        WebResourceInterceptor resourceInterceptor = NeedleManager.getInstance().getResourceInterceptor();
        if (resourceInterceptor != null) {
            response = resourceInterceptor.shouldInterceptResource(view, request);
        }

        // A null result from the interceptor falls through to null, which lets the WebView load
        // the request normally.
        if (response != null) {
            return response;
        }

        return null;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

}
