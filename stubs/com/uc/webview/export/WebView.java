// Stand-in for the UC WebView SDK: the UC core view, run on Android's own WebView (system core).
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

public class WebView extends android.webkit.WebView {
    /** Core type of Android's own WebView (the U4 core would be 3). */
    public static final int CORE_TYPE_ANDROID = 2;

    protected android.webkit.WebView mWebView;
    private WebSettings settings;
    private boolean destroyed;

    public WebView(Context context) {
        super(context);
        mWebView = this;
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = this;
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = this;
    }

    /**
     * Always reports the system core in this stub, whereas the UC SDK's getCoreType reports
     * whichever core it actually loaded, such as the U4 core.
     */
    public static int getCoreType() {
        return CORE_TYPE_ANDROID;
    }

    @Override
    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(super.getSettings());
        }
        return settings;
    }

    public boolean isDestroied() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        coreOnScrollChanged(l, t, oldl, oldt);
    }

    public void setWebViewClient(final WebViewClient client) {
        final WebView self = this;
        super.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(self, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(self, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(self, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(self, url);
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                client.onLoadResource(self, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(self, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
                client.onReceivedError(self, WebResourceRequest.of(request), new WebResourceError(error.getErrorCode(), error.getDescription()));
                if (request.isForMainFrame()) {
                    client.onReceivedError(self, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
                client.onReceivedSslError(self, new SslErrorHandler(handler), error);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                return client.shouldInterceptRequest(self, WebResourceRequest.of(request));
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        final WebView self = this;
        super.setWebChromeClient(client == null ? new android.webkit.WebChromeClient() : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(self, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(self, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return client.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final android.webkit.GeolocationPermissions.Callback callback) {
                client.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String o, boolean allow, boolean retain) {
                        callback.invoke(o, allow, retain);
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> filePathCallback, final android.webkit.WebChromeClient.FileChooserParams params) {
                return client.onShowFileChooser(self, filePathCallback, new WebChromeClient.FileChooserParams() {
                    @Override
                    public String[] getAcceptTypes() {
                        return params.getAcceptTypes();
                    }

                    @Override
                    public boolean isCaptureEnabled() {
                        return params.isCaptureEnabled();
                    }

                    @Override
                    public int getMode() {
                        return params.getMode();
                    }
                });
            }
        });
    }
}
