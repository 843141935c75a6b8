/*
 * Receives a page load's start, progress, finish, and error with code and failing URL.
 */
package me.ele.needle.api.interfaces;

public interface WebViewLoadListener {
    void onLoaded(String url);
    void onLoadError(int errorCode, String description, String failingUrl);
    void onLoadStart(String url);
    void onLoadChanged(int newProgress);
}
