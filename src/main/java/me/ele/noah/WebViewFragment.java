/*
 * Hosts a Needle web view inside a support Fragment and answers the page's container and
 * file-chooser requests. onCreateView inflates the layout, builds the web view, places it in its
 * container, and registers the default plugins and progress listener, so the web view is null
 * until then. Resume and pause are passed on to the web view, with registered LifeCycle listeners
 * run first on resume, and onDestroyView removes and destroys it. Title-bar and menu requests have
 * empty bodies here, while createNewInstance goes to a NewInstanceListener. Upload callbacks are
 * stored when the page asks to pick a file and are answered once, from onActivityResult or
 * onCancel, through operateValueCallback.
 */
package me.ele.noah;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.webview.WVUIModel;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.ele.needle.NeedleWebViewImpl;
import me.ele.needle.SuperNeedleWebView;
import me.ele.needle.activity.support.ImageChooseResponder;
import me.ele.needle.api.LifeCycle;
import me.ele.needle.api.MenuItem;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.NeedleWebView;
import me.ele.needle.api.OnBottomMenuClickListener;
import me.ele.needle.api.OnMenuClickListener;
import me.ele.needle.api.Tunnel;
import me.ele.needle.framework.R;
import me.ele.needle.performance.PerfNode;
import me.ele.needle.performance.Performance;
import me.ele.needle.plugins.container.menu.BottomMenu;
import me.ele.needle.plugins.container.menu.RAdapterKt;
import me.ele.needle.widget.WebViewProgressBar;
import me.ele.noah.device.NaviBarItem;
import me.ele.noah.util.WebViewUtils;

public class WebViewFragment extends Fragment implements ImageChooseResponder, NoahNeedle {

    /**
     * webview
     */
    private SuperNeedleWebView webView;
    /**
     * Set in onAttach and returned by getContext, so it is null before the fragment is attached.
     */
    private Activity act;
    private RelativeLayout webViewContainer;
    private WebViewProgressBar progressBar;
    private OnMenuClickListener menuClickListener;
    private List<LifeCycle> lifeCycles = new ArrayList<>();
    private BottomMenu bottomMenu = null;
    /**
     * Reset to true in every onCreateView, so setting it beforehand has no effect there.
     */
    private boolean useWindVane = true;
    /**
     * 自定义LoadingView
     */
    private View loadingLayout;
    /**
     * Anchor for the bottom menu, looked up from the inflated layout.
     */
    private View parentView;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    public WebViewFragment() {

    }

    /**
     * Plugins are skipped when the web view does not exist yet, so call this after onCreateView.
     */
    public void registerPlugins(List<NeedlePlugin> plugins) {
        if (plugins != null) {
            for (NeedlePlugin plugin : plugins) {
                if (webView != null) {
                    webView.registerPlugin(plugin);
                }
            }
        }
    }

    @Override
    public EventfulWebView getHolder() {
        // Unchecked cast; used only when useWindVane() holds, or the view must be an
        // EventfulWebView.
        return (EventfulWebView) webView;
    }

    private NewInstanceListener newInstanceListener;

    public void setNewInstanceListener(NewInstanceListener newInstanceListener) {
        this.newInstanceListener = newInstanceListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.act = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The flag is set just before it is tested, so the NoahWebView branch is taken here.
        useWindVane = true;
        View fragmentView = inflater.inflate(R.layout.needle_fragment_main, container, false);
        parentView = fragmentView.findViewById(R.id.parent);
        loadingLayout = fragmentView.findViewById(R.id.loadingLayout);
        progressBar = (WebViewProgressBar) fragmentView.findViewById(R.id.needle_web_progress_bar);
        // Starts hidden; onProgressChanged shows it once loading progress arrives.
        progressBar.setVisibility(View.GONE);
        webViewContainer = (RelativeLayout) fragmentView.findViewById(R.id.needleWebViewContainer);
        // Marks the start of web view setup in the shared performance record.
        Performance.getInstance().addNode(PerfNode.WEBVIEW_INIT_START);
        if (useWindVane) {
            webView = new NoahWebView(getContext());
        } else {
            webView = new NeedleWebViewImpl(getContext());
        }
        Log.e("Needle", "flag for windvane:  " + useWindVane + ", target: " + webView);
        WebViewUtils.asWebView(webView)
                .setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        // Index 0 draws the web view first, beneath the container's other children.
        webViewContainer.addView(WebViewUtils.asWebView(webView), 0);
        webView.registerDefaultPlugins(this);
        webView.setImageChooseReponder(this);
        // Progress reports go into the same handler the page-facing API uses, which drives the
        // progress bar.
        webView.setOnProgressChangedListener(new NeedleWebViewImpl.OnProgressChangedListener() {
            @Override
            public void onChange(int progress) {
                WebViewFragment.this.onProgressChanged(progress);
            }
        });
        if (useWindVane()) {
            // Only a WindVane view has the UI model that takes over the layout's loading view.
            setupLoadingView(fragmentView, WebViewUtils.asWVWebView(webView).getWvUIModel());
        }
        return fragmentView;
    }

    private void setupLoadingView(@NonNull View fragmentView, @NonNull WVUIModel wvuiModel) {
        if (wvuiModel != null) {
            // Hands the layout's loading view to the WindVane model and then calls
            // disableShowLoading on it; showLoading and hideLoading reach it through getHolder.
            wvuiModel.setLoadingView(fragmentView.findViewById(me.ele.windvane.needleadapter.R.id.loadingLayout));
            wvuiModel.disableShowLoading();
        }
    }

    public void loadUrl(String url) {
        // Ignored when the URL is empty or the view has not been created yet.
        if (!TextUtils.isEmpty(url) && webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifeCycles != null) {
            // Listeners run before the web view resumes, in the order they were registered.
            for (LifeCycle cycle : lifeCycles) {
                cycle.onResume();
            }
        }
        WebViewUtils.asWebView(webView).onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewUtils.asWebView(webView).onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The view is detached from its container before it is destroyed, and both steps are
            // skipped if it was never created.
            webViewContainer.removeView(WebViewUtils.asWebView(webView));
            WebViewUtils.asWebView(webView).destroy();
        }
        super.onDestroyView();
    }

    public void goBack() {
        // This reads webView directly; canGoBack is the variant that returns false when the view
        // is missing.
        if (webView.canGoBackward()) {
            webView.goBackward();
        }
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBackward();
        }
        return false;
    }

    @Override
    public void showLoading(boolean cancelable) {
        // Same split as in the activity controller: the WindVane holder's loading view, or else
        // the layout's overlay made clickable to block touches.
        if (useWindVane()) {
            getHolder().showLoadingView();
        } else {
            loadingLayout.setClickable(true);
            loadingLayout.setVisibility(View.VISIBLE);
            // Only a cancelable request lets a tap on the overlay dismiss it.
            if (cancelable) {
                loadingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideLoading();
                    }
                });
            }
        }
    }

    @Override
    public void hideLoading() {
        if (useWindVane()) {
            getHolder().hideLoadingView();
        } else {
            // Hides the overlay 100 ms later on the main looper, so this may be called from any
            // thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                    loadingLayout.setClickable(false);
                }
            }, 100);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // For example, 40 shows a hidden bar, while 100 fills it and hides it until the next load.
        if (newProgress == 100) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (newProgress <= 10) {
            progressBar.setProgress(10);
        }
        progressBar.setProgress(newProgress);
    }

    @Override
    public NeedleWebView getWebView() {
        return webView;
    }

    @NonNull
    @Override
    public Tunnel getTunnel() {
        return webView;
    }

    @Override
    public void showBottomMenu(List<MenuItem> menuItems, OnBottomMenuClickListener clickListener) {
        final OnBottomMenuClickListener listener = clickListener;
        // Uses the attached Activity as the context; the caller's listener runs first, then the
        // menu hides itself.
        bottomMenu = new BottomMenu(getContext(),
                RAdapterKt.test(new OnBottomMenuClickListener() {
                    @Override
                    public void onClick(MenuItem menuItem) {
                        listener.onClick(menuItem);
                        if (bottomMenu != null) {
                            bottomMenu.hide();
                        }
                    }
                }, getContext(), menuItems));
        bottomMenu.show(parentView, getWebView().getHost());
    }

    @Override
    public void setMenuIcon(String icon, String label, OnMenuClickListener listener) {

    }

    @Override
    public void setDoubleMenu(String leftIcon, String rightIcon, OnMenuClickListener listener) {

    }

    @Override
    public void setCustomTitle(String title) {

    }

    @Override
    public String getCustomTitle() {
        // Returns null, not an empty string, because there is no title bar.
        return null;
    }


    @Override
    public void closePage() {

    }

    @Override
    public void registerLifeCycleListener(LifeCycle lifeCycle) {
        lifeCycles.add(lifeCycle);
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void hideCloseIcon() {

    }

    @Override
    public void hideTitleBar() {

    }

    @Override
    public void showTitleBar() {

    }

    @Override
    public void createNewInstance(String url, boolean isHideTitleBar) {
        if (newInstanceListener != null) {
            newInstanceListener.onNewInstance(url);
        }
    }

    @Override
    public void reload(String url) {
        webView.reload(url);
    }

    /**
     * Set by onUploadImageUri before the camera starts and read back when the capture result
     * arrives.
     */
    private Uri imageUri;
    /**
     * At most one of the two upload callbacks is expected to be pending; operateValueCallback
     * serves the single-URI one first.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Request codes that onActivityResult uses to tell a chooser result from a camera result.
     */
    public static final int REQUEST_FILE_CHOOSER = 1;
    public static final int REQUEST_IMAGE_CAPTURE = 2;

    /**
     * Overrides Fragment.getContext to return the attached Activity, so callers get an Activity
     * and may get null before onAttach.
     */
    @Override
    public Activity getContext() {
        return act;
    }


    @Override
    public void onUploadMessage(ValueCallback<Uri> valueCallback) {
        filePathCallback = valueCallback;
    }

    @Override
    public void onUploadMessages(ValueCallback<Uri[]> valueCallback) {
        filePathCallbacks = valueCallback;
    }

    @Override
    public void onUploadImageUri(Uri uri) {
        imageUri = uri;
    }

    /**
     * Sends a null or empty result so the page's pending chooser gets an answer, then clears both
     * callbacks.
     */
    @Override
    public void onCancel() {
        operateValueCallback(null);
        filePathCallbacks = null;
        filePathCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The WindVane view receives every result first, before the request codes below are
        // checked.
        if (useWindVane()) {
            WebViewUtils.asWVWebView(webView).onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case REQUEST_FILE_CHOOSER:
                Uri uri;
                // A missing intent or a non-OK result counts as a cancel and delivers null.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                } else {
                    uri = null;
                }
                if (uri == null) {
                    operateValueCallback(null);
                } else {
                    operateValueCallback(uri);
                }
                break;
            case REQUEST_IMAGE_CAPTURE:
                // A camera result carries no data URI; the stored imageUri is delivered when the
                // capture succeeded.
                if (imageUri != null && resultCode == Activity.RESULT_OK) {
                    operateValueCallback(imageUri);
                } else {
                    operateValueCallback(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void operateValueCallback(Uri uri) {
        // Each callback is cleared after one delivery, so a later call does not answer the same
        // request twice.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        } else if (filePathCallbacks != null) {
            // The multi-file callback gets an empty array on cancel and a one-element array
            // otherwise.
            if (uri == null) {
                filePathCallbacks.onReceiveValue(new Uri[]{});
            } else {
                filePathCallbacks.onReceiveValue(new Uri[]{uri});
            }
            filePathCallbacks = null;
        }
    }

    @Override
    public void setOptions(NaviBarItem content) {

    }

    /**
     * True only with the flag on and a WVUCWebView; getHolder and the WindVane calls rely on this
     * check.
     */
    private boolean useWindVane() {
        return useWindVane && webView != null && webView instanceof WVUCWebView;
    }

    /**
     * Receives the URL whenever the page asks to open a new instance.
     */
    public interface NewInstanceListener {
        void onNewInstance(String s);
    }
}
