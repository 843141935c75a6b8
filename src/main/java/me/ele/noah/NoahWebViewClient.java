/*
 * Handles navigation and the load lifecycle for a SuperNeedleWebView. It decides which URLs leave
 * the WebView, reports load events to the container's listener, and finishes each page by
 * injecting the Needle bridge scripts and flushing queued startup messages.
 * shouldOverrideUrlLoading tries, in order, an app interceptor, the engine's schemes, the WindVane
 * parent, and finally an Android ACTION_VIEW intent for non-http URLs; it stops at the first that
 * claims the URL. onPageFinished also records performance data and can schedule a blank-page
 * check. SSL errors either prompt the user about an expired certificate or are cancelled, and most
 * callbacks return early once the view is destroyed.
 */
package me.ele.noah;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.text.TextUtils;

import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import me.ele.needle.NeedleManager;
import me.ele.needle.NeedleWebViewClient;
import me.ele.needle.SuperNeedleWebView;
import me.ele.needle.api.Constants;
import me.ele.needle.api.ShouldOverrideUrlInterceptor;
import me.ele.needle.api.interfaces.WebViewLoadListener;
import me.ele.needle.api.tracker.MonitorEvent;
import me.ele.needle.api.tracker.NeedleTrackType;
import me.ele.needle.health.BlankChecker;
import me.ele.needle.performance.PerfNode;
import me.ele.needle.performance.Performance;
import me.ele.needle.performance.PerformanceMonitor;
import me.ele.needle.utils.NeedleBridgeUtil;
import me.ele.noah.util.SslConfig;

/**
 * Needle WebViewClient.
 */
public class NoahWebViewClient extends WVUCWebViewClient {

    /**
     * The owning container, which supplies the engine, the context and the debug script URL. It is
     * distinct from the WebView parameter each callback receives.
     */
    private SuperNeedleWebView webView;
    private WebViewLoadListener loadListener;
    private ShouldOverrideUrlInterceptor shouldOverrideInterceptor;

    public NoahWebViewClient(Context context, SuperNeedleWebView webView) {
        super(context);
        this.webView = webView;
    }

    public void setLoadListener(WebViewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setShouldOverrideInterceptor(ShouldOverrideUrlInterceptor shouldOverrideInterceptor) {
        this.shouldOverrideInterceptor = shouldOverrideInterceptor;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // An app interceptor that returns true claims the URL before any built-in handling.
        if (shouldOverrideInterceptor != null && shouldOverrideInterceptor.shouldOverrideUrl(url)) {
            return true;
        }

        /**
         * intercepts schemes handled by the needle engine
         */
        if (this.webView.getNeedleEngine().shouldHandleScheme(url)) {
            return true;
        }

        if (super.shouldOverrideUrlLoading(webView, url)) {
            return true;
        }

        // Any URL that does not begin with http (https included) goes to an external app, for
        // example tel:123.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Limits the intent to activities declaring the BROWSABLE category and leaves no
                // explicit component or selector, so the intent resolves the way a link from a
                // browser would.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                this.webView.getContainerContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_ERROR_NATIVE)
                        .addTag("type_error", "shouldOverrideUrlLoading exception")
                        .addParams("error_domain", url)
                        .addParams("error_description", e.getLocalizedMessage())
                        .addParams("category", "1"));
            }
            // Returns true even when no app can open the URL, so the WebView never tries to load
            // it itself; the failure is only reported to the tracker.
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        PerformanceMonitor.onPageStart(url, System.currentTimeMillis());
        if (loadListener != null) loadListener.onLoadStart(url);
        view.setDrawingCacheEnabled(true);
    }

    private final String mailtoScheme = "mailto:";
    private final String telScheme = "tel:";

    /**
     * Delay of 5000 ms between onPageFinished and the BlankChecker inspection.
     */
    private long blankCheckDelayMs = 5 * 1000;

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // The listener hears onLoaded before the destroyed check, so it is told even for a
        // destroyed view; all the remaining work is skipped in that case.
        if (loadListener != null) loadListener.onLoaded(url);
        if (view.isDestroied()) { //some times, View May already call destroy.
            return;
        }
        // Lifts the image block set in NoahWebView.configureSettings, now that the document has
        // finished.
        view.getSettings().setBlockNetworkImage(false);

        NeedleBridgeUtil.injectBridgeJs2WebView(view);
        NeedleBridgeUtil.injectImageSpider2WebView(view);
        // A non-empty debug URL switches mixed content to always-allow before injection, so an
        // http script can load into an https page.
        if (!TextUtils.isEmpty(this.webView.getVorlonScriptUrl())) {
            view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            NeedleBridgeUtil.injectVorlonJs2WebView(view, this.webView.getVorlonScriptUrl());
        }
        // Runs only after the bridge scripts have been injected above.
        this.webView.getNeedleEngine().flushStartupMessage();
        Performance.getInstance().addNode(PerfNode.FETCH_END);
        Performance.getInstance().endPerf();

        if(NeedleManager.isBlankCheckerMode()) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BlankChecker.check(view);
                }
            }, blankCheckDelayMs);
        }

        PerformanceMonitor.onPageFinish(url, System.currentTimeMillis());
        PerformanceMonitor.sendData(true, url);
        // The parent's onPageFinished runs last, after the Needle injection and the metrics.
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Unlike onPageFinished, the parent is notified before the destroyed check, and the
        // listener only after it.
        if (webView.isDestroied()) { //some times, View May already call destroy.
            return;
        }
        if (loadListener != null) loadListener.onLoadError(errorCode, description, failingUrl);
        Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_ERROR_NATIVE)
                .addTag("type_error", "page")
                .addParams("error_domain", failingUrl)
                .addParams("error_description", description));
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        if (view.isDestroied()) {
            return;
        }
        // Only an expired certificate, with the global switch on, gets a dialog; any other SSL
        // error, or any error with the switch off, is cancelled at once.
        if (SslConfig.sslHandleEnabled && error.getPrimaryError() == SslError.SSL_EXPIRED) {
            // The dialog is not cancelable, so the user must pick one of its two buttons before it
            // closes.
            new AlertDialog.Builder(view.getContext())
                    .setTitle("证书已过期，是否要继续访问?")
                    .setPositiveButton("继续访问", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Proceeding loads the page despite the error, and the choice is
                            // reported to the tracker along with the error text.
                            handler.proceed();
                            String description = error.toString();
                            String url = view.getUrl();
                            Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_ERROR_NATIVE)
                                    .addTag("type_error", "ssl")
                                    .addParams("error_domain", url)
                                    .addParams("error_description", "ssl-error: " + description));
                        }
                    })
                    .setNegativeButton("取消访问", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining defers to the WindVane parent's SSL handling.
                            NoahWebViewClient.super.onReceivedSslError(view, handler, error);
                        }
                    }).setCancelable(false).show();
        } else {
            // without the user's consent an invalid certificate is not accepted
            handler.cancel();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Returning null lets the WebView fetch the resource itself; a destroyed view gets null
        // without any interceptor being consulted.
        if (view.isDestroied()) return null;
        WebResourceResponse response = null;
        NeedleWebViewClient.WebResourceInterceptor interceptor = NeedleManager.getInstance().getResourceInterceptor();
        if (interceptor != null) {
            response = interceptor.shouldInterceptResource(view, request);
        }
        // A non-null response from a registered interceptor wins; a null response falls through to
        // the parent.
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }
}
