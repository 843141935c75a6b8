/*
 * Web view abstraction the container and plugins use for loading and navigation, cache, user
 * agent, load callbacks, URL interceptors and calling into page JavaScript.
 */
package me.ele.needle.api;

import android.content.Context;

import me.ele.needle.api.interfaces.WebViewLoadListener;

/**
 * WebView的抽象
 *
 */
public interface NeedleWebView {
    void loadUrl(String url);

    void reload(String url);

    void goBackward();

    void clearCache();

    void reloadPage();

    void replaceUserAgent(String userAgent);

    String getUserAgent();

    boolean canGoBackward();

    Context getContainerContext();

    void setWebViewLoadListener(WebViewLoadListener webViewLoadListener);

    void callJavascriptHandler(String eventType, String data);

    String getHost();

    /**
     * NeedlePlugin.fail reports this value as the error domain of a plugin failure.
     */
    String getNeedleUrl();

    void openDebugMode(String containerId);
    void enableImageLongClickSaveAction();
    void addShouldOverrideUrlLoadingInterceptor(ShouldOverrideUrlInterceptor shouldOverrideUrlLoadingInterceptor);
}
