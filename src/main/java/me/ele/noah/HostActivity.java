/*
 * Activity that builds its whole layout in code: a toolbar sized like the action bar, a 3 dp
 * progress bar, and a frame holding a NoahWebView with a centred spinner over it. onCreate wires
 * these views into a TitleBarController and registers the default plugins, then the subclass
 * plugins, on the web view. It forwards progress and title events to the controller and finally
 * hands the intent's url to the subclass. The Needle and Nebula page calls are answered by
 * delegating to the controller, or directly on the toolbar and window. Each lifecycle callback is
 * passed to the listeners the controller holds before it reaches the web view.
 */
package me.ele.noah;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

import me.ele.nebula.adapter.NebulaActivity;
import me.ele.needle.NeedleWebViewImpl;
import me.ele.needle.api.LifeCycle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.NeedleWebView;
import me.ele.needle.api.OnBottomMenuClickListener;
import me.ele.needle.api.OnMenuClickListener;
import me.ele.needle.api.Tunnel;
import me.ele.needle.widget.WebViewProgressBar;
import me.ele.noah.device.NaviBarItem;

/**
 * Activity that hosts one NoahWebView under a toolbar with a load progress bar. It is the Needle
 * window (and the Nebula page) its pages talk to: the calls go to a TitleBarController bound to
 * it. Subclasses add their own plugins and decide what the start url is.
 */
public abstract class HostActivity extends NebulaActivity implements NoahNeedle {
    /**
     * Intent extra key whose string value onCreate passes to setStartUrl; it is null when the
     * extra is absent.
     */
    public static final String EXTRA_URL = "url";

    /**
     * Ids of the two hidden action items. Subtracting MENU_ITEM_FIRST turns them into the indices
     * 0 and 1 that OnMenuClickListener receives.
     */
    private static final int MENU_ITEM_FIRST = 1;
    private static final int MENU_ITEM_SECOND = 2;

    /**
     * Set in onCreate. The menu, lifecycle and delegating methods all dereference it, so they rely
     * on onCreate having run.
     */
    private TitleBarController controller;
    private NoahWebView webView;
    private Toolbar toolbar;
    /**
     * Spinner centred over the web view, hidden at first; both the controller and the web view's
     * UI model hold it.
     */
    private View loadingView;

    /** Plugins of this screen, registered on its web view next to the built-in ones. */
    public abstract List<NeedlePlugin> getPlugins();

    /** Called in onCreate with the intent's url extra. */
    public abstract void setStartUrl(String startUrl);

    /** The home (close) indicator drawable, or 0 for the default. */
    public abstract int getHomeIndicatorRes();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The vertical root holds the toolbar, then the progress bar, then a container with height
        // 0 and weight 1, so the web view takes all remaining space.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarSize()));

        WebViewProgressBar progressBar = new WebViewProgressBar(this);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(3)));

        FrameLayout container = new FrameLayout(this);
        webView = new NoahWebView(this);
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        container.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Installing the toolbar as the action bar makes its home and options items reach
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A value of 0 keeps the theme's default up indicator.
            if (getHomeIndicatorRes() != 0) {
                actionBar.setHomeAsUpIndicator(getHomeIndicatorRes());
            }
        }
        setContainerView(webView);

        // The controller receives every view it drives; actionBar may be null here.
        controller = new TitleBarController(this)
                .setTitleBar(actionBar, toolbar)
                .setWebView(webView)
                .setProgressBar(progressBar)
                .setLoadingView(loadingView)
                .setParentView(root);
        // The web view's UI model shares the same spinner. The default plugins are registered
        // before the subclass ones.
        webView.getWvUIModel().setLoadingView(loadingView);
        webView.registerDefaultPlugins(this);
        // A null plugin list is allowed and adds nothing.
        List<NeedlePlugin> plugins = getPlugins();
        if (plugins != null) {
            for (NeedlePlugin plugin : plugins) {
                webView.registerPlugin(plugin);
            }
        }
        // Page progress and received titles go through this activity's onProgressChanged and
        // setCustomTitle, which both reach the controller.
        webView.setOnProgressChangedListener(new NeedleWebViewImpl.OnProgressChangedListener() {
            @Override
            public void onChange(int progress) {
                onProgressChanged(progress);
            }
        });
        webView.setOnReceiveTitleListener(new NeedleWebViewImpl.OnReceiveTitleListener() {
            @Override
            public void onReceiveTitle(String text) {
                setCustomTitle(text);
            }
        });
        // Runs last, so a url the subclass loads here already has the plugins and listeners in
        // place.
        setStartUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Returns the theme's action bar height in pixels, or 56 dp when the theme doesn't resolve the
     * attribute.
     */
    private int actionBarSize() {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
        return dp(56);
    }

    /**
     * Multiplies by the screen density and rounds: 3 dp at density 2.75 is 8.25, giving 8 pixels.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Null or empty urls are ignored, and so are calls made before onCreate has created the web
     * view.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Two invisible action slots with empty titles are added each time the menu is built. The
        // controller then receives the menu and manages them.
        menu.add(Menu.NONE, MENU_ITEM_FIRST, 0, "").setVisible(false).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, MENU_ITEM_SECOND, 1, "").setVisible(false).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        controller.setMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts like back, so it first steps back through the web history.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        OnMenuClickListener listener = controller.getMenuClickListener();
        // Only the two slots go to the page's listener, as index 0 or 1; for example, id 2 gives
        // 1. Without a listener they fall through to the superclass.
        if (listener != null && (item.getItemId() == MENU_ITEM_FIRST || item.getItemId() == MENU_ITEM_SECOND)) {
            listener.OnClick(item.getItemId() - MENU_ITEM_FIRST);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when the web view can't
        // go back.
        if (webView != null && webView.canGoBackward()) {
            webView.goBackward();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered listeners run before the web view resumes; onPause uses the same order after
        // super.
        for (LifeCycle lifeCycle : controller.getLifeCycles()) {
            lifeCycle.onResume();
        }
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifeCycle lifeCycle : controller.getLifeCycles()) {
            lifeCycle.onPause();
        }
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Listeners and the web view are torn down before super.onDestroy runs.
        for (LifeCycle lifeCycle : controller.getLifeCycles()) {
            lifeCycle.onDestroy();
        }
        webView.destroy();
        super.onDestroy();
    }

    //region Needle: handed on to the title bar controller
    @Override
    public void closePage() {
        // Closing the page finishes the whole activity.
        finish();
    }

    @Override
    public void hideTitleBar() {
        controller.hideTitleBar();
    }

    @Override
    public void showTitleBar() {
        controller.showTitleBar();
    }

    @Override
    public void hideCloseIcon() {
        controller.hideCloseIcon();
    }

    @Override
    public void setCustomTitle(String title) {
        controller.setCustomTitle(title);
    }

    @Override
    public String getCustomTitle() {
        return controller.getCustomTitle();
    }

    @NonNull
    @Override
    public Tunnel getTunnel() {
        // The same NoahWebView serves as the Tunnel, the NeedleWebView and the EventfulWebView
        // holder.
        return webView;
    }

    @Override
    public void setDoubleMenu(String url, String title, OnMenuClickListener listener) {
        controller.setDoubleMenu(url, title, listener);
    }

    @Override
    public void setMenuIcon(String url, String title, OnMenuClickListener listener) {
        controller.setMenuIcon(url, title, listener);
    }

    @Override
    public void createNewInstance(String url, boolean showTitle) {
        controller.createNewInstance(url, showTitle);
    }

    @Override
    public void registerLifeCycleListener(LifeCycle lifeCycle) {
        controller.registerLifeCycleListener(lifeCycle);
    }

    @Override
    public void reload(String url) {
        controller.reload(url);
    }

    @Override
    public NeedleWebView getWebView() {
        return webView;
    }

    @Override
    public void onProgressChanged(int progress) {
        controller.onProgressChanged(progress);
    }

    @Override
    public void showBottomMenu(List<me.ele.needle.api.MenuItem> menuItemList, OnBottomMenuClickListener listener) {
        controller.showBottomMenu(menuItemList, listener);
    }

    @Override
    public void showLoading(boolean cancelable) {
        controller.showLoading(cancelable);
    }

    @Override
    public void hideLoading() {
        controller.hideLoading();
    }

    @Override
    public EventfulWebView getHolder() {
        return webView;
    }

    @Override
    public void setOptions(NaviBarItem options) {
        controller.setOptions(options);
    }

    @Override
    public void setEnabled(boolean enabled) {
        controller.setEnabled(enabled);
    }
    //endregion

    //region Nebula page
    @Override
    public Activity hostActivity() {
        return this;
    }

    @Override
    public String getAppName() {
        ApplicationInfo info = getApplicationInfo();
        // Returns the application's label as resolved by the package manager.
        return String.valueOf(info.loadLabel(getPackageManager()));
    }

    @Override
    public void setStatusBarStyle(int color) {
        // The status bar colour can only be set from Lollipop (API 21) on; on older versions the
        // call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /** Sets the colour of the title text. */
    @Override
    public void setTitleBar(int color, boolean isNeedAnimation, boolean isTransparentChanged) {
        toolbar.setTitleTextColor(color);
    }

    @Override
    public void setTitle2(String title, String tcolor, String bgcolor) {
        // The title goes through the controller. Each colour applies only if it parses, so an
        // empty or invalid value keeps the current colour.
        setCustomTitle(title);
        Integer titleColor = parseColor(tcolor);
        if (titleColor != null) {
            toolbar.setTitleTextColor(titleColor);
        }
        Integer background = parseColor(bgcolor);
        if (background != null) {
            toolbar.setBackgroundColor(background);
        }
    }

    /**
     * Accepts colours with or without a leading #, so ff0000 becomes #ff0000. Empty input, or
     * input that Color.parseColor rejects with IllegalArgumentException, gives null.
     */
    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void setTransparentTitle(TransparentTitleType titleType) {
        // Any type other than NONE makes the toolbar background transparent; NONE leaves the
        // background as it is.
        if (titleType != TransparentTitleType.NONE) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void showTitleBar2() {
        // These Nebula variants reuse the Needle calls with the same meaning.
        showTitleBar();
    }

    @Override
    public void hideTitleBar2() {
        hideTitleBar();
    }

    @Override
    public void showLoading2() {
        // The Nebula variant always shows a loading view that can't be cancelled.
        showLoading(false);
    }

    @Override
    public void hideLoading2() {
        hideLoading();
    }
    //endregion
}
