/*
 * Hook for taking over web file selection. Each method mirrors one chooser entry point of
 * NeedleWebChromeClient, and returning true makes it skip its own image chooser.
 */
package me.ele.needle;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

public interface FileChooserInterceptor {

    boolean onOpenFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

    boolean onOpenFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

    boolean onOpenFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
