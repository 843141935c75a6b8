/*
 * Test WebView screen that loads the URL passed in EXTRA_DATA and sends each resource request
 * through OfflinePackageManager.fetchResource, so offline package content can replace the network.
 * Settings and clients are installed before the load. A request answered from the package returns
 * a WebResourceResponse; otherwise null lets the WebView fetch normally. Toasts report HTML served
 * from cache and the time from page start to page finish.
 */
package me.ele.libspeedboat.debug;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.HttpURLConnection;

import me.ele.libspeedboat.OfflinePackageManager;
import me.ele.libspeedboat.ResourceIds;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.model.ResResult;

public class DebugWebActivity extends AppCompatActivity {

    public static final String EXTRA_DATA = "data";
    private WebView webView;
    private String url;
    /**
     * Set by onPageStarted and onPageFinished and subtracted for the load time toast.
     */
    private long pageStartTime, pageEndTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_speedboat_debug_web);
        webView = (WebView)findViewById(ResourceIds.id.wv_content);
        // Runs before loadUrl so that the interceptor and the timers catch the first request.
        configureWebView(webView);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_DATA);
        }
        // A missing intent or empty extra leaves the page blank and shows only the toast.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getApplicationContext(), "请传入正确的url", Toast.LENGTH_SHORT).show(); 
        } else {
            webView.loadUrl(url);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void configureWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Third-party cookie acceptance is available only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptThirdPartyCookies(webView, true);

        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes these named JavaScript interfaces from the WebView on API 11 and up.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        // This switch is static, so it applies to every WebView in the process, not just this one.
        if (Speedboat.debugEnabled) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebChromeClient client = createChromeClient();
        if (client != null) {
            webView.setWebChromeClient(client);
        }
        WebViewClient client1 = createWebViewClient();
        if (client1 != null) {
            webView.setWebViewClient(client1);
        }
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageStartTime = System.currentTimeMillis();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageEndTime = System.currentTimeMillis();
                // The duration is in seconds with a fraction, for example 1234 ms shows as 1.234.
                Toast.makeText(getApplicationContext(), "加载结束, 耗时: " + (pageEndTime - pageStartTime) * 1.0 / 1000 + "秒", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The older callback has no HTTP method, so null is passed on to fetchResource.
                return interceptResource(url, null);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
                // The newer callback provides the method, for example "GET", along with the URL.
                String url = request.getUrl().toString();
                String method = request.getMethod();
                return interceptResource(url, method);
            }
        };
    }

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
    }

    @Nullable
    public WebResourceResponse interceptResource(final String url, String method) {
        WebResourceResponse response = null;
        if (!TextUtils.isEmpty(url)) {
            ResResult result =  OfflinePackageManager.getInstance().fetchResource(url, method);
            if (result != null && result.getStream() != null) {
                String contentType = result.getContentType();
                if ("text/html".equals(contentType)) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "命中缓存, url: " + url, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // API 21+ builds the response with status 200 "OK" and no headers; the older
                    // constructor takes no status. The encoding is always given as UTF-8.
                    response = new WebResourceResponse(contentType, "UTF-8", HttpURLConnection.HTTP_OK, "OK", null, result.getStream());
                } else {
                    response = new WebResourceResponse(contentType, "UTF-8", result.getStream());
                }
            }
        }
        return response;
    }
}
