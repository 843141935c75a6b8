/*
 * FrameLayout that inflates a WebView with a progress bar and sets it up for JavaScript, storage
 * and geolocation. It routes navigation: SchemeDispatcher sees custom schemes first, http(s) pages
 * load in place, and other URLs and downloads go to the system as browsable intents. A
 * FileChooserClient serves page file uploads through an activity chooser, whose result the host
 * must pass to onActivityResult, and it answers location prompts with a dialog. Page start, finish
 * and title events reach the WebViewListener set through setWebClient.
 */
package me.ele.youcai.base.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.Browser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import me.ele.scheme.SchemeDispatcher;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.base.AppResources;

/**
 * wrap the webview
 */
public class YcWebView extends FrameLayout {

    /**
     * Query parameter that load() reads a fallback URL from when the given URL is not http.
     */
    private static String URL_PARAM = "defaultUrl";
    private static final int PROGRESS_COMPLETE = 100;

    private WebView webView;
    private ProgressBar progressBar;
    private FileChooserClient chromeClient;
    /**
     * Optional; while null, page events are not reported.
     */
    private WebViewListener listener;

    public YcWebView(Context context) {
        this(context, null);
    }

    public YcWebView(Context context, AttributeSet attr) {
        this(context, attr, 0);

    }

    public YcWebView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }


    public WebView getWebView() {
        return webView;
    }

    /**
     * Loads in place with extra request headers, skipping the scheme dispatch and fallback logic
     * of load.
     */
    public void loadUrlWithHeaders(String url, Map<String, String> headerMap) {
        webView.loadUrl(url, headerMap);
    }

    public void load(String url) {
        // The prefix test is case-sensitive, and it also matches https.
        if (!url.startsWith("http")) {
            // The view's context is cast to Activity on this path, so the view expects to sit
            // directly in an Activity; that Activity is finished once the dispatcher has handled
            // the URL.
            if (SchemeDispatcher.getInstance().dispatch(getContext(), url)) {
                ((Activity) getContext()).finish();
                return;
            }
            // A non-empty defaultUrl query value is loaded instead, through the same rules, so a
            // non-http value is handled recursively; if neither case applies, the host activity is
            // finished without loading anything.
            if (url.contains(URL_PARAM)) {
                Uri uri = Uri.parse(url);
                String param = uri.getQueryParameter(URL_PARAM);
                if (StringUtils2.isNotEmpty(param)) {
                    load(param);
                    return;
                }
            }
            ((Activity) getContext()).finish();
        } else {
            webView.loadUrl(url);
        }
    }

    private void init(Context context) {
        // The layout editor preview skips inflation, so every field stays null there.
        if (isInEditMode()) {
            return;
        }
        LayoutInflater.from(context).inflate(AppResources.layout.app_ycwebview, this, true);
        webView = (WebView) findViewById(AppResources.id.app_webview);
        progressBar = (ProgressBar) findViewById(AppResources.id.app_webview_progressbar);
        // Runs before any page loads, so no page sees these three JavaScript interfaces.
        removeUnsafeJavascriptInterfaces(webView);
        settingWebView(context);
        setupClients();
    }

    private void removeUnsafeJavascriptInterfaces(WebView webView) {
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge");
    }

    private void settingWebView(Context context) {
        WebSettings settings = webView.getSettings();
        // Mode 0 is Context.MODE_PRIVATE; the same directory holds both the web database and the
        // geolocation permission store.
        String databasePath = context.getDir("databases", 0).getPath();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(context.getCacheDir().getPath());

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(databasePath);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, this lets https pages load some http subresources under the
            // WebView's compatibility rules; earlier versions keep their own default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public void setupClients() {
        // Kept in a field because onActivityResult passes file chooser results to it.
        chromeClient = new FileChooserClient();
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new DownloadListener() {

            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The WebView never saves downloads itself; the URL is offered to other apps, and
                // the result of that attempt is ignored.
                openExternalIntent(webView, url);
            }
        });
        webView.setWebViewClient(new WebPageClient());
    }

    /**
     * Prepends the prefix to the current user agent only for hosts ending in one of the two
     * suffixes, and each matching call prepends it again. A URL without a host, or one that fails
     * to parse, is printed and ignored.
     */
    public void setUserAgentPrefix(String url, String prefix) {
        try {
            URI uri = new URI(url);
            String domain = uri.getHost();
            if (domain.endsWith("portal.example") || domain.endsWith("portalnet.example")) {
                WebSettings webSettings = webView.getSettings();
                String userAgent = prefix + webSettings.getUserAgentString();
                webSettings.setUserAgentString(userAgent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean openExternalIntent(WebView webView, String url) {
        Intent intent;
        try {
            // URI_INTENT_SCHEME also accepts intent: URLs, whose action and extras become part of
            // the parsed intent.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        // BROWSABLE plus a null component and selector lets only browsable activities receive the
        // intent, never a component named inside the URL.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        // Tags the intent with this app's package as the calling application.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, webView.getContext().getPackageName());

        try {
            // Returns true only when some activity accepted the intent; a malformed URL or no
            // matching activity returns false.
            webView.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void setWebClient(WebViewListener l) {
        this.listener = l;
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void destroyWebView() {
        // Removed from its parent before destroy, so the view tree no longer holds it.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must call this from its own onActivityResult; results with other
        // request codes are ignored.
        chromeClient.handleActivityResult(requestCode, resultCode, data);
    }

    public interface WebViewListener {
        void onReceivedTitle(WebView view, String title);

        void onPageStart(WebView view, String url);

        void onPageFinish(WebView view, String url);
    }

    private class FileChooserClient extends WebChromeClient {
        /**
         * Request code the chooser starts with; handleActivityResult matches on it.
         */
        private static final int FILE_CHOOSER_REQUEST_CODE = 51426;

        /**
         * Pending upload callbacks; openChooser leaves at most one of the two non-null, matching
         * the API the page used.
         */
        private ValueCallback<Uri> uploadMessage;
        private ValueCallback<Uri[]> uploadMessageArray;

        /**
         * These overloads are not overrides; older WebView versions call them by name. All three
         * end in openChooser with the single-Uri callback and ignore acceptType and capture.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openChooser(uploadMsg, null);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            openChooser(null, uploadMsg);
            // Returning true keeps uploadMsg with this client, which must answer it once, either
            // in openChooser or in handleActivityResult.
            return true;
        }

        private void openChooser(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgArray) {
            // An earlier request that is still waiting is answered with null first, so its page is
            // not left pending.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }
            uploadMessage = uploadMsg;

            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
            }
            uploadMessageArray = uploadMsgArray;

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*");

            try {
                Context context = getContext();
                // With a non-Activity context no chooser starts, and the callback stays pending
                // until the next request; a missing picker app is ignored the same way.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(Intent.createChooser(contentSelectionIntent, "请选择"), FILE_CHOOSER_REQUEST_CODE);
                }
            } catch (android.content.ActivityNotFoundException ex) {
            }
        }

        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            Context context = getContext();
            // A dialog needs a live activity window, so without one the request is denied at once.
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                callback.invoke(origin, false, false);
                return;
            }
            new AlertDialog.Builder(context)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The third argument, false, means the answer is not remembered, so
                            // the page asks again next time.
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar shows only strictly between 0 and 100: at 40 it is visible, and at 0 or 100
            // it is gone.
            boolean visible = newProgress > 0 && newProgress < PROGRESS_COMPLETE;
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (listener != null) {
                listener.onReceivedTitle(view, title);
            }
        }

        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
            // On RESULT_OK the picked URI goes to whichever callback is pending. The array form
            // gets a one-element array, or null when the data string is missing and Uri.parse
            // throws.
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(data.getData());
                            uploadMessage = null;
                        } else if (uploadMessageArray != null) {
                            Uri[] result = null;
                            try {
                                result = new Uri[]{Uri.parse(data.getDataString())};
                            } catch (Exception e) {

                            }
                            uploadMessageArray.onReceiveValue(result);
                            uploadMessageArray = null;
                        }
                    }
                } else {
                    // A canceled or failed pick answers the pending callback with null, so the
                    // page can try the upload again.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    } else if (uploadMessageArray != null) {
                        uploadMessageArray.onReceiveValue(null);
                        uploadMessageArray = null;
                    }
                }
            }
        }
    }

    private class WebPageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (listener != null) {
                listener.onPageStart(view, url);
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // let the scheme dispatcher handle the url first
            if (SchemeDispatcher.getInstance().dispatch(getContext(), url)) {
                // The dispatcher took the URL, so the WebView does not load it.
                return true;
            }
            // The URL is lowercased, so HTTP and HTTPS URLs also stay in the WebView, where false
            // lets it load them. Any other scheme is handed out, and if no app takes it, false
            // lets the WebView try to load it.
            final String lowerCaseUrl = url.toLowerCase();
            if (lowerCaseUrl.startsWith("http")) {
                return false;
            } else {
                // for other urls, attempt to pass an external intent to OS
                return openExternalIntent(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) {
                // The listener gets the final title here, in addition to any onReceivedTitle from
                // the chrome client, before the finish event.
                listener.onReceivedTitle(view, view.getTitle());
                listener.onPageFinish(view, url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page is not shown.
            handler.cancel();
        }
    }
}
