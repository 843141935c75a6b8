/*
 * Shows web pages in a WebView subclass that joins a NeedleEngine, its own view and chrome
 * clients, and a JavaScript tunnel into one component. Every constructor runs init, which applies
 * the default settings and installs the clients. A forwarding load listener passes client load
 * events on to whatever listener the caller sets later. Native events and handler calls go to the
 * engine first, then to the tunnel once registerDefaultPlugins has created it. Touch events are
 * timed and measured here to produce clicks and long clicks, which drive the image callbacks and
 * an optional save-image dialog.
 */
package me.ele.needle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.ele.nebula.adapter.popup.ScrollableWebView;
import me.ele.needle.activity.support.ImageChooseResponder;
import me.ele.needle.api.CallBackContext;
import me.ele.needle.api.Needle;
import me.ele.needle.api.Plugin;
import me.ele.needle.api.ShouldOverrideUrlInterceptor;
import me.ele.needle.api.interfaces.WebViewLoadListener;
import me.ele.needle.framework.R;
import me.ele.needle.refactor.JavaScriptInterfaceTunnel;
import me.ele.needle.utils.IOUtils;
import me.ele.needle.utils.SecurityUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The view is its own click and touch listener, so onTouch decides when onClick runs and when a
 * long click fires.
 */
@SuppressLint("SetJavaScriptEnabled")
@Deprecated
public class NeedleWebViewImpl extends WebView implements View.OnClickListener, View.OnTouchListener, ScrollableWebView, SuperNeedleWebView {
    private static final String ENV_NEEDLE = "Needle";
    /**
     * Largest movement in pixels, on each axis, that still counts as a tap or a press in place.
     */
    private static final int TOUCH_THRESHOLD = 20;
    /**
     * A touch released in under this many milliseconds counts as a click.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Despite the name, this is the minimum hold in milliseconds before a long click fires.
     */
    private static final int MIN_DOUBLE_CLICK_DURATION = 500;
    private NeedleEngine needleEngine;
    /**
     * Holds the matched child layout while onViewAdded strips entries from it.
     */
    LinearLayout fuckTbsLayout;
    /**
     * Temporary list of entries to remove; it is set back to null after each removal pass.
     */
    List<TextView> fuckTextViews;
    private WebViewLoadListener userWebViewLoadListener;
    private NeedleWebViewClient mNeedleWebViewClient;
    private NeedleWebChromeClient mNeedleWebChromeClient;
    /**
     * Stable forwarder given to both clients; it reads userWebViewLoadListener on every event, so
     * replacing or clearing the user listener takes effect at once.
     */
    private WebViewLoadListener internalLoadListener;
    private FileChooserInterceptor fileChooserInterceptor;
    private OnImageClickListener onImageClickListener;
    /**
     * Set while the save-image dialog is open so a second long press cannot stack another dialog.
     */
    private boolean dialogShow = false;
    private boolean imageLongClickSaveActionEnabled = false;
    private JavaScriptInterfaceTunnel javaScriptInterfaceTunnel;
    /**
     * Stays empty until openDebugMode supplies a value.
     */
    private String vorlonScriptUrl = "";
    private ScrollableWebView.FilterParams mScrollChangeListener;


    /**
     * All three constructors call init so the clients exist before any setter that delegates to
     * mNeedleWebChromeClient runs.
     */
    public NeedleWebViewImpl(Context context) {
        super(context);
        init();
    }

    public NeedleWebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NeedleWebViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setOnImageClickListener(NeedleWebViewImpl.OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    @Override
    public void setOnReceiveTitleListener(NeedleWebViewImpl.OnReceiveTitleListener listener) {
        mNeedleWebChromeClient.setOnReceiveTitleListener(listener);
    }

    @Override
    public void setOnProgressChangedListener(NeedleWebViewImpl.OnProgressChangedListener listener) {
        mNeedleWebChromeClient.setOnProgressChangedListener(listener);
    }

    @Override
    public void setFileChooserInterceptor(FileChooserInterceptor interceptor) {
        this.fileChooserInterceptor = interceptor;
        // Also pushed to the chrome client here, because at init time the field was still null
        // when it was handed over.
        mNeedleWebChromeClient.setFileChooserInterceptor(interceptor);
    }

    @Override
    public NeedleEngine getNeedleEngine() {
        return needleEngine;
    }

    public void init() {
        initDefaultSettings();
    }


    @Override
    public void onViewAdded(View child) {
        //  Fuck TBS
        if (child.getClass().getName().startsWith("com.tencent.tbs.") && child instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) child;
            if (linearLayout.getChildCount() > 0) {
                fuckTbsLayout = (LinearLayout) child;
                if (fuckTbsLayout.getChildAt(0) instanceof TextView) {
                    String titleText = ((TextView) fuckTbsLayout.getChildAt(0)).getText().toString();
                    // Only layouts whose first TextView carries one of these four title phrases
                    // are changed.
                    if (titleText.contains("请选择上传方式") || titleText.contains("相册") ||
                            titleText.contains("拍照") || titleText.contains("其它方式")) {
                        fuckTextViews = new ArrayList<>();
                        // Matches are collected first and removed afterwards, because removing
                        // inside this index loop would shift the children and skip some.
                        for (int i = 0; i < fuckTbsLayout.getChildCount(); i++) {
                            TextView tv = fuckTbsLayout.getChildAt(i) instanceof TextView ? (TextView) fuckTbsLayout.getChildAt(i) : null;
                            if (tv != null && tv.getText().toString().trim().contains("拍照")) {
                                fuckTextViews.add(tv);
                            }
                        }
                        if (fuckTextViews != null && fuckTextViews.size() > 0) {
                            for (TextView fuckTextView : fuckTextViews) {
                                fuckTbsLayout.removeView(fuckTextView);
                            }
                        }
                        fuckTextViews = null;
                    }
                }
            }
        }
        // Runs for every child, so matched layouts are still added after their entries are
        // removed.
        super.onViewAdded(child);
    }


    /**
     * Order matters: the engine is created before the clients, and the clients are installed
     * before the load listener is attached to them.
     */
    private void initDefaultSettings() {
        disableDefaultScrollBar();
        setOnClickListener(this);
        setOnTouchListener(this);
        initDefaultWebSettings(getSettings());
        needleEngine = new NeedleEngine(this);
        mNeedleWebChromeClient = new NeedleWebChromeClient();
        setWebChromeClient(mNeedleWebChromeClient);
        mNeedleWebViewClient = new NeedleWebViewClient(this);
        setWebViewClient(mNeedleWebViewClient);
        internalLoadListener = new WebViewLoadListener() {
            @Override
            public void onLoadStart(String url) {
                if (userWebViewLoadListener != null) {
                    userWebViewLoadListener.onLoadStart(url);
                }
            }

            @Override
            public void onLoadChanged(int newProgress) {
                if (userWebViewLoadListener != null) {
                    userWebViewLoadListener.onLoadChanged(newProgress);
                }
            }

            @Override
            public void onLoaded(String url) {
                if (userWebViewLoadListener != null) {
                    userWebViewLoadListener.onLoaded(url);
                }
            }

            @Override
            public void onLoadError(int errorCode, String description, String failingUrl) {
                if (userWebViewLoadListener != null) {
                    userWebViewLoadListener.onLoadError(errorCode, description, failingUrl);
                }
            }
        };
        mNeedleWebViewClient.setWebViewLoadListener(internalLoadListener);
        mNeedleWebChromeClient.setWebViewLoadListener(internalLoadListener);
        // fileChooserInterceptor is still null here; setFileChooserInterceptor supplies the real
        // value later.
        mNeedleWebChromeClient.setFileChooserInterceptor(fileChooserInterceptor);

    }

    @Override
    public void setImageChooseReponder(ImageChooseResponder imageChooseResponder) {
        mNeedleWebChromeClient.setImageChooseReponder(imageChooseResponder);
    }

    @Override
    public void registerDefaultPlugins(Needle needle) {
        //向WebView注册默认的JS 插件
        javaScriptInterfaceTunnel = new JavaScriptInterfaceTunnel(needle);
        // Before this call javaScriptInterfaceTunnel is null, so registerPlugin and callJsHandler
        // reach only the engine.
        addJavascriptInterface(javaScriptInterfaceTunnel, "__needleClientTunnel");
        //Native 侧注册默认JS插件
        needleEngine.registerDefaultPlugins(needle);
    }

    private void disableDefaultScrollBar() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Foreground events are sent 500 ms after resuming, while onPause sends background events
        // at once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                fireEvent("onForeground", "");
                fireEvent("resume", "");
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        fireEvent("onBackground", "");
        fireEvent("suspend", "");

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void fireEvent(String eventName, Object data) {
        // Data is serialized with Gson first; an empty string argument arrives as the JSON string
        // literal of two quote characters.
        callJavascriptHandler(eventName, new Gson().toJson(data));
    }

    @Override
    public void registerPlugin(Plugin plugin) {
        // Each plugin is registered with the engine and, if registerDefaultPlugins has already
        // run, with the tunnel too.
        if (needleEngine != null) {
            needleEngine.registerPlugin(plugin);
        }
        if (javaScriptInterfaceTunnel != null) {
            javaScriptInterfaceTunnel.registerPlugin(plugin);
        }
    }

    public void callJsHandler(String handlerName, String jsonData, CallBackContext callBackContext) {
        // The engine handler runs first; the tunnel then receives the same name and payload as an
        // event.
        needleEngine.callHandler(handlerName, jsonData, callBackContext);
        if (javaScriptInterfaceTunnel != null) {
            javaScriptInterfaceTunnel.fireEvent(handlerName, jsonData);
        }
    }


    @Override
    public void setWebViewLoadListener(WebViewLoadListener webViewLoadListener) {
        this.userWebViewLoadListener = webViewLoadListener;
    }

    @Override
    public Context getContainerContext() {
        return getContext();
    }

    @Override
    public boolean canGoBackward() {
        return canGoBack();
    }

    @Override
    public void goBackward() {
        goBack();
    }

    @Override
    public void callJavascriptHandler(String handlerName, String data) {
        // Passing null means no callback context is kept for the reply.
        callJsHandler(handlerName, data, null);

    }

    @Override
    public void replaceUserAgent(String userAgent) {
        // Null or empty input leaves the current user agent as it is.
        if (TextUtils.isEmpty(userAgent)) {
            return;
        }
        // The marker is appended only when missing; for example "Foo/1.0" becomes "Foo/1.0
        // Needle", while a string that already holds "Needle" is kept unchanged.
        if (!userAgent.contains(ENV_NEEDLE)) {
            userAgent += " " + ENV_NEEDLE;
        }
        WebSettings settings = getSettings();
        settings.setUserAgentString(userAgent);
    }

    @Override
    public void addShouldOverrideUrlLoadingInterceptor(ShouldOverrideUrlInterceptor interceptor) {
        mNeedleWebViewClient.setShouldOverrideUrlInterceptor(interceptor);
    }


    private void initDefaultWebSettings(WebSettings settings) {
        // Unlike replaceUserAgent, this appends the marker without checking, and it runs once per
        // view during init.
        settings.setUserAgentString(settings.getUserAgentString() + " " + ENV_NEEDLE);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote content debugging is switched on only when the host app has the debuggable
            // flag.
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // The app cache lives in the application's cache directory.
        settings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setJavaScriptEnabled(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setGeolocationEnabled(true);
        // Runs after all settings above have been applied.
        SecurityUtil.protect((me.ele.needle.api.NeedleWebView) this);

    }

    @Override
    public void loadUrl(String url) {
        if (mWebView == null) {
            return;
        }
        WebSettings setting = this.getSettings();
        ConnectivityManager manager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The cache mode is chosen again on every load: LOAD_DEFAULT with an available network,
        // LOAD_CACHE_ONLY when there is no active network or it is unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            setting.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        super.loadUrl(url);
    }

    @Override
    public String getNeedleUrl() {
        return super.getUrl();
    }

    @Override
    public void clearCache() {
        // Passing true clears disk cache files as well as memory cache.
        super.clearCache(true);
    }

    @Override
    public void enableImageLongClickSaveAction() {
        imageLongClickSaveActionEnabled = true;
    }

    @Override
    public void openDebugMode(String vorlonScriptUrl) {
        this.vorlonScriptUrl = vorlonScriptUrl;
    }

    @Override
    public void setScrollChangeListener(ScrollableWebView.FilterParams filterParams) {
        mScrollChangeListener = filterParams;
    }

    @Override
    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, then the filter listener gets the same new and old scroll
        // offsets.
        super.coreOnScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public String getVorlonScriptUrl() {
        return vorlonScriptUrl;
    }

    private void handleImageLongClick(String url) {
        // Guards against a second dialog; dialogShow is reset by the dismiss listener.
        if (dialogShow) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("").setItems(R.array.needle_image_options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the first entry of needle_image_options saves the image; other choices just
                // close the dialog.
                if (which == 0) {
                    //save picture
                    if (url.startsWith("data:image/") && url.contains("base64")) {
                        //base64 data
                        //get image data
                        String cleanImageData = url;
                        // Keeps only the payload after the first comma; for example
                        // "data:image/png;base64,AAAA" becomes "AAAA".
                        if (cleanImageData.indexOf(",") > 0) {
                            cleanImageData = cleanImageData.substring(cleanImageData.indexOf(",") + 1);
                        }
                        byte[] imageByte = Base64.decode(cleanImageData, Base64.DEFAULT);
                        Bitmap imageBitMap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                        IOUtils.saveImageToAlbum((Activity) getContext(), imageBitMap);
                    } else if (url.startsWith("http")) {
                        //http data
                        IOUtils.downloadImage(url).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
                                IOUtils.saveImageToAlbum((Activity) getContext(), bmp);
                            }
                        });


                    } else {
                        // URLs that are neither base64 data images nor http(s) get a short toast
                        // instead.
                        Toast.makeText(getContext(), R.string.unknow_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShow = false;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Set after show, so the guard holds for as long as the dialog is visible.
        dialogShow = true;
    }

    @Override
    public void onClick(View v) {
        // onClick is reached through performClick from onTouch; only image hits produce a
        // callback, with the image URL taken from the hit result's extra.
        WebView.HitTestResult hitTestResult = getHitTestResult();
        try {
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClicked(hitTestResult.getExtra());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void internalLongClick() {
        WebView.HitTestResult hitTestResult = getHitTestResult();
        try {
            // A long press on an image can both open the save dialog, when enabled, and notify the
            // image listener.
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                if (imageLongClickSaveActionEnabled) {
                    handleImageLongClick(hitTestResult.getExtra());
                }
                if (onImageClickListener != null) {
                    onImageClickListener.onImageLongClick(hitTestResult.getExtra());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Touch state for the current gesture, reset on each ACTION_DOWN.
     */
    private Position lastTouchPosition;

    private long startClickTime;

    private boolean longClickHandled;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPosition = new Position(event.getX(), event.getY());
                startClickTime = Calendar.getInstance().getTimeInMillis();
                longClickHandled = false;
                break;
            case MotionEvent.ACTION_UP:
                long duration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                // Example: a press at (100,100) released after 150 ms at (110,105) is a click; a
                // release between 200 and 500 ms does nothing.
                if (duration < MAX_CLICK_DURATION && checkNoisy(event)) {
                    performClick();
                } else if (!longClickHandled && duration > MIN_DOUBLE_CLICK_DURATION && checkNoisy(event)) {
                    longClickHandled = true;
                    internalLongClick();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                long duration2 = Calendar.getInstance().getTimeInMillis() - startClickTime;
                // A press held past 500 ms within 20 px fires the long click here while the finger
                // is still down; longClickHandled then stops the later ACTION_UP from firing it
                // again.
                if (!longClickHandled && duration2 > MIN_DOUBLE_CLICK_DURATION && checkNoisy(event)) {
                    longClickHandled = true;
                    internalLongClick();
                }


                break;
            default:
        }
        // Returning false lets the WebView still handle every event itself, including scrolling.
        return false;
    }

    private boolean checkNoisy(MotionEvent event) {
        // Returns true when the pointer stayed under 20 px from the ACTION_DOWN point on both
        // axes, meaning the touch counts as in place.
        return Math.abs(event.getX() - lastTouchPosition.x) < TOUCH_THRESHOLD && Math.abs(event.getY() - lastTouchPosition.y) < TOUCH_THRESHOLD;
    }

    @Override
    public void read(String data) {

    }

    @Override
    public void write(me.ele.needle.api.Message message) {
    }

    @Override
    public void reload(String url) {

        // An empty URL reloads the current page; otherwise the given URL is loaded through
        // loadUrl, which also resets the cache mode.
        if (TextUtils.isEmpty(url)) {
            this.reloadPage();
        } else {
            this.loadUrl(url);
        }
    }

    @Override
    public void reloadPage() {
        this.reload();
    }

    @Override
    public String getUserAgent() {
        return getSettings().getUserAgentString();
    }

    @Override
    public String getHost() {
        // Host parsed from the URL of the page currently loaded.
        return Uri.parse(getUrl()).getHost();
    }

    /**
     * Both callbacks receive the URL taken from the hit test result of the touched image.
     */
    public interface OnImageClickListener {
        void onImageClicked(String url);

        void onImageLongClick(String url);
    }

    public interface OnReceiveTitleListener {
        void onReceiveTitle(String text);
    }

    public interface OnProgressChangedListener {
        void onChange(int progress);
    }

}
