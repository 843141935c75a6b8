/*
 * Turns off a fixed set of WebView features on either the platform WebView or a NeedleWebView. It
 * removes three named JavaScript interfaces, sets remote debugging, and disables password saving,
 * file access, and file-URL access to other files and origins. Only the NeedleWebView path reads
 * webviewDebugable, so enableWebvieDebug() must run before that protect() call for debugging to be
 * on. The platform WebView path always turns debugging off.
 */
package me.ele.needle.utils;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.needle.api.NeedleWebView;

public class SecurityUtil {

    //默认关闭webviewDebug
    public static boolean webviewDebugable = false;

    public static void enableWebvieDebug() {
        webviewDebugable = true;
    }

    public static void protect(WebView mWebView) {
        if (mWebView == null) {
            return;
        }

        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        // 1，设置是否可以进行远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled is static, so it applies to every platform WebView in
            // the process, not only mWebView.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        WebSettings settings = mWebView.getSettings();

        // 2，webview是否保存密码
        settings.setSavePassword(false);

        // 3，webview是否可以访问file
        settings.setAllowFileAccess(false);

        // 4，webview的file协议是否可以访问其他域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
        }

        // 5，webview的file协议是否可以访问其他协议，比如可以file协议下面用http协议访问或设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    public static void protect(NeedleWebView view) {
        if (view == null) {
            return;
        }
        // The cast requires the NeedleWebView to be a com.uc.webview.export.WebView; any other
        // implementation throws ClassCastException here.
        com.uc.webview.export.WebView uWebView = (com.uc.webview.export.WebView) view;

        uWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        uWebView.removeJavascriptInterface("accessibility");
        uWebView.removeJavascriptInterface("accessibilityTraversal");

        // 1，设置是否可以进行远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // An exception from the static debug call is caught and printed, so the settings below
            // are still applied.
            try {
                if (webviewDebugable) {
                    com.uc.webview.export.WebView.setWebContentsDebuggingEnabled(true);
                } else {
                    com.uc.webview.export.WebView.setWebContentsDebuggingEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        com.uc.webview.export.WebSettings settings = uWebView.getSettings();

        // 2，webview是否保存密码
        settings.setSavePassword(false);

        // 3，webview是否可以访问file
        settings.setAllowFileAccess(false);

        // 4，webview的file协议是否可以访问其他域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
        }

        // 5，webview的file协议是否可以访问其他协议，比如可以file协议下面用http协议访问或设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }
}
