/*
 * Hosts a Needle page inside a WindVane UC WebView. It configures the settings, attaches
 * NoahWebChromeClient and NoahWebViewClient, and wires both to one internal load listener that
 * forwards to whatever listener the app sets. Every constructor calls init(), so the engine and
 * both clients exist before any setter that delegates to them runs. Events go out through
 * fireEvent, which serializes them to JSON and dispatches them to the NeedleEngine and, once
 * registerDefaultPlugins has created it, to the JavaScript tunnel. onTouch sorts raw motion events
 * into taps and long presses by elapsed time and distance from the down point, and these drive the
 * image click and long-click callbacks.
 */
package me.ele.noah;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import java.util.Calendar;

import me.ele.needle.FileChooserInterceptor;
import me.ele.needle.NeedleEngine;
import me.ele.needle.NeedleWebViewImpl;
import me.ele.needle.Position;
import me.ele.needle.activity.support.ImageChooseResponder;
import me.ele.needle.api.CallBackContext;
import me.ele.needle.api.Message;
import me.ele.needle.api.Needle;
import me.ele.needle.api.Plugin;
import me.ele.needle.api.ShouldOverrideUrlInterceptor;
import me.ele.needle.api.interfaces.WebViewLoadListener;
import me.ele.needle.refactor.JavaScriptInterfaceTunnel;
import me.ele.nebula.adapter.popup.ContainerWebView;
import me.ele.noah.util.ImageDialog;

/**
 * Needle Container.
 */
public class NoahWebView extends WVUCWebView implements View.OnClickListener, View.OnTouchListener, ContainerWebView, EventfulWebView {

    private static final String TAG = "Needle";

    /**
     * Null until registerDefaultPlugins runs; registerPlugin and dispatchToHandlers skip it while
     * it is null.
     */
    private JavaScriptInterfaceTunnel jsTunnel;

    private NeedleEngine engine;
    private NeedleWebViewImpl.OnImageClickListener imageClickListener;
    private NoahWebChromeClient chromeClient;
    private NoahWebViewClient viewClient;

    /**
     * App-supplied target of innerLoadListener. It can be set or replaced at any time, because the
     * clients hold innerLoadListener rather than this field.
     */
    private WebViewLoadListener loadListener;
    //<editor-fold desc="handle long click">
    private boolean imageLongClickSave = false;
    /**
     * The down position, down time and long-press flag are recorded on ACTION_DOWN and read by the
     * MOVE and UP branches of onTouch.
     */
    private Position touchDownPosition;
    private long touchDownTime;
    private boolean longPressHandled;
    /**
     * A tap must end within 200 ms, and a long press needs more than 500 ms. Both require the
     * finger to stay under 20 px from the down point on each axis. A press of 200 to 500 ms that
     * ends in place counts as neither.
     */
    private final static int TAP_MAX_MS = 200;
    private static final int TOUCH_SLOP_PX = 20;
    private final static int LONG_PRESS_MS = 500;
    //</editor-fold>
    private FileChooserInterceptor fileChooserInterceptor;

    public NoahWebView(Context context) {
        super(context);
        init();
    }

    public NoahWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoahWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 图片点击事件监听。用户获取native事件
     */
    @Override
    public void setOnImageClickListener(NeedleWebViewImpl.OnImageClickListener onImageClickListener) {
        // Read by onClick and handleLongPress; while it is null, neither callback is made.
        this.imageClickListener = onImageClickListener;
    }

    @Override
    public void setOnReceiveTitleListener(NeedleWebViewImpl.OnReceiveTitleListener onReceiveTitleListener) {
        // Delegates to chromeClient, which every constructor creates through init(), so this never
        // runs before the client exists.
        chromeClient.setOnReceiveTitleListener(onReceiveTitleListener);
    }

    @Override
    public void setOnProgressChangedListener(NeedleWebViewImpl.OnProgressChangedListener listener) {
        chromeClient.setOnProgressChangedListener(listener);
    }

    @Override
    public void setFileChooserInterceptor(FileChooserInterceptor fileChooserInterceptor) {
        this.fileChooserInterceptor = fileChooserInterceptor;
        // Kept here and also pushed to the chrome client, because setup() forwarded only the value
        // present during construction, which is still null then.
        chromeClient.setFileChooserInterceptor(fileChooserInterceptor);
    }

    private ContainerWebView.ScrollListener scrollListener;

    @Override
    public void setScrollChangeListener(ContainerWebView.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public NeedleEngine getNeedleEngine() {
        return engine;
    }

    public void init() {
        // Public and can be called again; each call replaces the engine and both clients with new
        // instances.
        setup();
    }

    private void setup() {
        // Attaches this view as its own click and touch listener, so onTouch can detect gestures
        // and performClick can reach onClick.
        hideScrollBars();
        setOnClickListener(this);
        setOnTouchListener(this);
        // configure webview settings
        WebSettings webSettings = getSettings();
        configureSettings(webSettings);

        // The engine is created before the clients, and both clients report to the same
        // innerLoadListener, so the app sees a single stream of load events.
        engine = new NeedleEngine(this);
        chromeClient = new NoahWebChromeClient(getContext());
        setWebChromeClient(chromeClient);

        viewClient = new NoahWebViewClient(getContext(), this);
        setWebViewClient(viewClient);
        viewClient.setLoadListener(innerLoadListener);
        chromeClient.setWebViewLoadListener(innerLoadListener);
        chromeClient.setFileChooserInterceptor(fileChooserInterceptor);

        // Clears any long-click listener; long presses are detected by timing inside onTouch
        // instead.
        setOnLongClickListener(null);
    }

    /**
     * Forwarding shim. Each callback does nothing while loadListener is null, which lets the
     * clients be wired before the app supplies a listener.
     */
    private WebViewLoadListener innerLoadListener = new WebViewLoadListener() {
        @Override
        public void onLoadStart(String url) {
            if (loadListener != null) loadListener.onLoadStart(url);
        }

        @Override
        public void onLoadChanged(int newProgress) {
            if (loadListener != null) loadListener.onLoadChanged(newProgress);
        }

        @Override
        public void onLoaded(String url) {
            if (loadListener != null) loadListener.onLoaded(url);
        }

        @Override
        public void onLoadError(int errorCode, String description, String failingUrl) {
            if (loadListener != null) loadListener.onLoadError(errorCode, description, failingUrl);
        }
    };

    /**
     * 设置图片上传Responder
     */
    @Override
    public void setImageChooseReponder(ImageChooseResponder responder) {
        chromeClient.setImageChooseResponder(responder);
    }

    @Override
    public void registerDefaultPlugins(Needle needle) {
        jsTunnel = new JavaScriptInterfaceTunnel(needle);
        // Exposes the tunnel to page scripts under the name __needleClientTunnel, then lets the
        // engine register the default plugins on its side.
        addJavascriptInterface(jsTunnel, "__needleClientTunnel");
        engine.registerDefaultPlugins(needle);
    }

    @Override
    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
        super.coreOnScrollChanged(l, t, oldl, oldt);
        // Offsets reach the scroll listener only after the base class has handled the change.
        if (scrollListener != null) scrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    private void hideScrollBars() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Foreground events wait 500 ms after resume, while background events on pause fire
        // immediately. Each case sends two event names, so pages that listen for either one
        // receive it.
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
    public void fireEvent(String eventType, Object obj) {
        // Gson serializes obj. For example, the String abc is sent as the JSON text "abc",
        // including the quotes.
        callJavascriptHandler(eventType, new Gson().toJson(obj));
    }

    @Override
    public void fireEvent(String eventType, String data) {
        // Sends the event through the WindVane parent first. The cast to Object then makes the
        // call resolve to the Gson overload above instead of recursing into this method.
        super.fireEvent(eventType, data);
        fireEvent(eventType, (Object) data);
    }

    @Override
    public void registerPlugin(Plugin plugin) {
        // The engine exists from setup onward, but the tunnel exists only after
        // registerDefaultPlugins, so plugins registered before that never reach the tunnel.
        if (engine != null) engine.registerPlugin(plugin);
        if (jsTunnel != null) jsTunnel.registerPlugin(plugin);
    }

    public void dispatchToHandlers(String eventType, String data, final CallBackContext callBackContext) {
        // Native handlers get the optional callback, which is null when called from
        // callJavascriptHandler. The tunnel receives only the event name and data.
        if (engine != null) engine.callHandler(eventType, data, callBackContext);
        if (jsTunnel != null) jsTunnel.fireEvent(eventType, data);
    }

    /**
     * 设置网页加载进度监听
     */
    @Override
    public void setWebViewLoadListener(WebViewLoadListener loadListener) {
        this.loadListener = loadListener;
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
    public String getNeedleUrl() {
        return getUrl();
    }

    @Override
    public void goBackward() {
        goBack();
    }

    @Override
    public void callJavascriptHandler(String eventType, String jsonData) {
        dispatchToHandlers(eventType, jsonData, null);
    }

    @Override
    public void replaceUserAgent(String ua) {
        // A null or empty ua leaves the agent unchanged. Otherwise the Needle marker is appended
        // only when ua lacks the text Needle: "Mozilla/5.0" gains the suffix, while a string
        // already containing it is set as given.
        if (!TextUtils.isEmpty(ua)) {
            if (!ua.contains("Needle")) {
                ua += " Needle/2.2.17";
            }
            getSettings().setUserAgentString(ua);
        }
    }

    @Override
    public void addShouldOverrideUrlLoadingInterceptor(ShouldOverrideUrlInterceptor shouldOverrideUrlInterceptor) {
        viewClient.setShouldOverrideInterceptor(shouldOverrideUrlInterceptor);
    }

    /**
     * 对容器内置的WebView进行配置
     */
    private void configureSettings(WebSettings webSettings) {
        // 增加Needle/{版本}的客户端标识
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " Needle/2.2.17");
        // The first line of this method has already appended the Needle marker to the default
        // agent, so replaceUserAgent's contains check finds it in any agent derived from that
        // default.
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode is the starting point; NoahWebViewClient.onPageFinished widens it
            // to always-allow when a debug script URL is set.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);    //DomStorage
        webSettings.setDatabaseEnabled(true);      //DataBase
        webSettings.setAppCacheEnabled(true); //Application Cache

        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// rendering priority
        webSettings.setUseWideViewPort(true); //viewport
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true); //load automatically
        // Network images are blocked while the page loads. NoahWebViewClient.onPageFinished lifts
        // the block, so images start downloading only after the document has finished.
        webSettings.setBlockNetworkImage(true);

        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        //放开地理位置相关权限
        webSettings.setGeolocationEnabled(true);

    }

    @Override
    public void read(String eventType) {
    }

    @Override
    public void write(Message msg) {
    }

    /**
     * enable image long click save action
     */
    @Override
    public void enableImageLongClickSaveAction() {
        this.imageLongClickSave = true;
    }


    /**
     * Empty means debug mode is off; NoahWebViewClient injects the debug script only when this is
     * non-empty.
     */
    private String vorlonUrl = "";

    /**
     * open debug mode
     *
     * @param vorlonUrl vorlon.js script location
     */
    @Override
    public void openDebugMode(String vorlonUrl) {
        this.vorlonUrl = vorlonUrl;
    }

    /**
     * get vorlon.js script location
     */
    @Override
    public String getVorlonScriptUrl() {
        return this.vorlonUrl;
    }

    private void saveImage(String url) {
        ImageDialog.showImageOptions(getContext(), url);
    }

    @Override
    public String getUserAgent() {
        return getSettings().getUserAgentString();
    }

    @Override
    public String getHost() {
        // Parsed from getUrl() on every call rather than cached, so the result follows navigation.
        return Uri.parse(getUrl()).getHost();
    }

    @Override
    public void reload(String pageTag) {
        // An empty or null tag reloads the current page; any other tag is treated as a URL and
        // loaded.
        if (TextUtils.isEmpty(pageTag)) {

            reloadPage();
        } else {
            loadUrl(pageTag);
        }
    }

    @Override
    public void reloadPage() {
        reload();
    }


    @Override
    public void onClick(View v) {
        // Only image hits are reported, and only when a listener is set. The try block covers the
        // hit-test lookup and the listener call, printing any exception instead of letting it
        // escape the click.
        HitTestResult result = getHitTestResult();
        try {
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE && this.imageClickListener != null) {
                this.imageClickListener.onImageClicked(result.getExtra());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region long click action

    /**
     * handle long press event
     */
    private void handleLongPress() {
        // Both actions can happen on one press: the save dialog appears if
        // enableImageLongClickSaveAction was called, and the listener callback runs if a listener
        // is set.
        HitTestResult result = getHitTestResult();
        try {
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                if (this.imageLongClickSave) {
                    saveImage(result.getExtra());
                }
                if (this.imageClickListener != null) {
                    this.imageClickListener.onImageLongClick(result.getExtra());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * on touch: detects taps and long presses on the page
     */
    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        // Always returns false, so the WebView still receives every event for scrolling and links;
        // this method only observes the gesture.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPosition = new Position(motionEvent.getX(), motionEvent.getY());
                touchDownTime = Calendar.getInstance().getTimeInMillis();
                longPressHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                long durationMove = Calendar.getInstance().getTimeInMillis() - touchDownTime;
                // A long press can fire during the gesture itself, once the finger has stayed in
                // place for over 500 ms. longPressHandled stops it repeating on later moves and at
                // ACTION_UP.
                if (!longPressHandled && durationMove > LONG_PRESS_MS && isWithinTouchSlop(motionEvent)) {
                    longPressHandled = true;
                    handleLongPress();
                }
                break;
            case MotionEvent.ACTION_UP:
                long duration = Calendar.getInstance().getTimeInMillis() - touchDownTime;
                // Example: a down at (100,100) and an up at (110,105) after 150 ms is a tap, and
                // performClick reaches onClick. The same up after 600 ms, with no long press
                // already fired by a MOVE, is handled below as a long press. After 300 ms, nothing
                // happens.
                if (duration < TAP_MAX_MS && isWithinTouchSlop(motionEvent)) {
                    performClick();
                    break;
                } else if (!longPressHandled && duration > LONG_PRESS_MS && isWithinTouchSlop(motionEvent)) {
                    longPressHandled = true;
                    handleLongPress();
                    break;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean isWithinTouchSlop(MotionEvent event) {
        // Each axis is compared separately and strictly, so a 19 px drift counts as in place and a
        // 20 px drift does not.
        return Math.abs(event.getX() - touchDownPosition.x) < TOUCH_SLOP_PX &&
                Math.abs(event.getY() - touchDownPosition.y) < TOUCH_SLOP_PX;
    }
    //endregion
}
