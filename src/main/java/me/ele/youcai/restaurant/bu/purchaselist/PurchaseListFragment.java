/*
 * Shows the purchase-list web page inside a page fragment and acts as the host that the
 * Noah/Needle web view and its plugins call back into. onCreate reads the page address from the
 * arguments, onCreateView builds the web view and wires plugins, progress and the loading and
 * error views to this fragment, and onViewCreated loads the address. Resume and pause go both to
 * the web view and to the listeners registered through registerLifeCycleListener. File and image
 * picks run in two steps: the web view first hands over its callbacks or capture Uri, then
 * onActivityResult or onCancel answers them through operateValueCallback, which clears each
 * callback once it is answered.
 */
package me.ele.youcai.restaurant.bu.purchaselist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.taobao.windvane.webview.WVUIModel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.ele.needle.NeedleWebViewImpl;
import me.ele.needle.activity.support.ImageChooseResponder;
import me.ele.needle.api.LifeCycle;
import me.ele.needle.api.MenuItem;
import me.ele.needle.api.NeedleWebView;
import me.ele.needle.api.OnBottomMenuClickListener;
import me.ele.needle.api.OnMenuClickListener;
import me.ele.needle.api.Tunnel;
import me.ele.needle.performance.PerfNode;
import me.ele.needle.performance.Performance;
import me.ele.needle.plugins.container.menu.BottomMenu;
import me.ele.needle.plugins.container.menu.RAdapterKt;
import me.ele.needle.widget.WebViewProgressBar;
import me.ele.noah.device.NaviBarItem;
import me.ele.noah.EventfulWebView;
import me.ele.noah.NoahNeedle;
import me.ele.noah.WebViewFragment;
import me.ele.noah.NoahWebView;
import me.ele.noah.util.WebViewUtils;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;

/**
 * 采购清单webview页面
 */

public class PurchaseListFragment extends BasePageFragment implements ImageChooseResponder, NoahNeedle {

    /**
     * Argument key for the page address; onCreate reads it with getString, so a missing key leaves
     * url null and loadUrl then does nothing.
     */
    public static String urlKey = "url";

    /**
     * Request codes matched in onActivityResult: 1 answers with the Uri returned by the chooser, 2
     * with the imageUri stored before the capture.
     */
    public static final int REQUEST_FILE_CHOOSER = 1;
    public static final int REQUEST_IMAGE_CAPTURE = 2;

    /**
     * Created in onCreateView, so it is null until the view exists; the lifecycle methods and
     * trackPage check for null, while getHolder, getWebView, getTunnel and reload(title) use it
     * unchecked.
     */
    public NoahWebView webView = null;
    public RelativeLayout webViewContainer;
    public WebViewProgressBar progressBar;
    public String url = null;
    /**
     * Flipped on each trackPage call so the one-pixel nudge changes direction every time.
     */
    public boolean scrollToggle = false;

    /**
     * Pending chooser callbacks; operateValueCallback answers the single-Uri one first and clears
     * whichever it answered, so each is answered at most once.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessages;
    /**
     * Stored by onUploadImageUri before a capture and delivered only when REQUEST_IMAGE_CAPTURE
     * returns RESULT_OK.
     */
    public Uri imageUri;
    public View parentView;
    /**
     * Saved in onAttach and returned by the overridden getContext, which therefore returns null
     * before attach.
     */
    public Activity activity;

    /**
     * Filled by registerLifeCycleListener; each listener gets onResume and onPause in registration
     * order.
     */
    public List<LifeCycle> lifeCycles = new ArrayList<>();

    /**
     * Replaced by each showBottomMenu call; bottomMenuOf lets the item listener reach and hide the
     * current menu.
     */
    public BottomMenu bottomMenu = null;

    public PurchaseListFragment() {
    }

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Override
    public EventfulWebView getHolder() {
        // The Noah web view is also the eventful holder, so showLoading and hideLoading require
        // onCreateView to have run.
        return webView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them url stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(urlKey);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_web, container, false);
        parentView = view.findViewById(R.id.parent);
        progressBar = (WebViewProgressBar) view.findViewById(R.id.needle_web_progress_bar);
        // Kept hidden until onProgressChanged reports a value below 100.
        progressBar.setVisibility(View.GONE);
        webViewContainer = (RelativeLayout) view.findViewById(R.id.needleWebViewContainer);

        Performance.getInstance().addNode(PerfNode.WEBVIEW_INIT_START);
        webView = webView = new NoahWebView(getContext());
        // Inserted at index 0, so it is drawn beneath any child already in the container.
        WebViewUtils.asWebView(webView).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(WebViewUtils.asWebView(webView), 0);

        // Plugins get this fragment as their NoahNeedle host, which is how page-side calls reach
        // the menu, loading and title methods below.
        webView.registerDefaultPlugins(this);
        // Page requests to pick files or images are routed to the ImageChooseResponder methods of
        // this fragment.
        webView.setImageChooseReponder(this);
        // Progress reports from the web view drive the bar through onProgressChanged.
        webView.setOnProgressChangedListener(new NeedleWebViewImpl.OnProgressChangedListener() {
            @Override
            public void onChange(int progress) {
                PurchaseListFragment.this.onProgressChanged(progress);
            }
        });
        setupWebViewUi(view, WebViewUtils.asWVWebView(webView).getWvUIModel());
        // The app's own agent string is put before the web view's default one, separated by a
        // space, and the result of AppUtils.getUserAgent is set as the new agent.
        webView.setUserAgentString(AppUtils.getUserAgent(AppSettings.getInstance().getUserAgent() + " " + webView.getUserAgentString()));
        View placeholder = view.findViewById(R.id.placeholder_ll_container);
        UiUtils.adjustStatusBarPadding(getActivity(), placeholder);
        view.findViewById(R.id.toolbar_web).setVisibility(View.VISIBLE);
        return view;
    }

    private void setupWebViewUi(@NonNull View view, @NonNull WVUIModel wvUiModel) {
        if (wvUiModel != null) {
            wvUiModel.setLoadingView(view.findViewById(R.id.loadingLayout));
            wvUiModel.enableShowLoading();
            // A tap on the error view reloads the current page through the static accessor
            // webViewOf.
            wvUiModel.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewUtils.asWebView(webViewOf(PurchaseListFragment.this)).reload();//重新加载网页
                }
            });
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the view hierarchy exists; loadUrl returns early on an empty url or
        // a missing web view.
        loadUrl(url);
    }

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url) || this.webView == null) {
            return;
        }

        this.webView.loadUrl(url);
    }

    public static NoahWebView webViewOf(PurchaseListFragment fragment) {
        return fragment.webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are resumed before the web view, and onPause reverses the order by pausing the
        // web view first.
        if (this.lifeCycles != null) {
            for (LifeCycle lifeCycle : lifeCycles) {
                lifeCycle.onResume();
            }
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        if (this.lifeCycles != null) {
            for (LifeCycle lifeCycle : lifeCycles) {
                lifeCycle.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The web view is removed from its container before it is destroyed; both steps are
        // skipped if onCreateView never ran.
        if (webView != null) {
            if (webViewContainer != null) {
                webViewContainer.removeView(WebViewUtils.asWebView(webView));
            }
            WebViewUtils.asWebView(webView).destroy();
        }
        super.onDestroy();
    }

    /**
     * The title, menu and navigation-bar hooks of NoahNeedle do nothing here, so page requests to
     * change them have no effect; the toolbar is set by trackPage.
     */
    @Override
    public void setOptions(NaviBarItem options) {

    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void closePage() {

    }

    @Override
    public String getCustomTitle() {
        return null;
    }

    /**
     * needLoading is ignored; the loading view is shown whatever its value.
     */
    @Override
    public void showLoading(boolean needLoading) {
        getHolder().showLoadingView();
    }

    @Override
    public void hideLoading() {
        getHolder().hideLoadingView();
    }

    @Override
    public void setCustomTitle(String title) {

    }

    @Override
    public void hideCloseIcon() {

    }

    @Override
    public void setMenuIcon(String name, String menuIcon, OnMenuClickListener onClick) {

    }

    @Override
    public void setDoubleMenu(String title, String bgColor, OnMenuClickListener onClick) {

    }

    @Override
    public void showTitleBar() {
    }

    @Override
    public void hideTitleBar() {

    }

    @Override
    public void onProgressChanged(int progress) {
        // Traces: progress 5 makes the bar visible, sets 10 and then 5, ending at 5; progress 60
        // shows the bar and sets 60; progress 100 sets 100 and hides the bar.
        if (progress == 100) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (progress <= 10) {
            progressBar.setProgress(10);
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void createNewInstance(String url, boolean openExtra) {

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
    public void showBottomMenu(List<MenuItem> menuItems, final OnBottomMenuClickListener listener) {
        // The caller's listener is wrapped so that after it handles the item, the current menu is
        // hidden; the wrapper, context and items go to RAdapterKt.test, and its result is used to
        // build the BottomMenu.
        this.bottomMenu = new BottomMenu(getContext(), RAdapterKt.test(new OnBottomMenuClickListener() {
            @Override
            public void onClick(MenuItem item) {
                listener.onClick(item);
                if (bottomMenuOf(PurchaseListFragment.this) != null) {
                    bottomMenuOf(PurchaseListFragment.this).hide();
                }
            }
        }, getContext(), menuItems));
        // Shown over parentView, with the web view's host passed along.
        this.bottomMenu.show(parentView, getWebView().getHost());
    }

    public static BottomMenu bottomMenuOf(PurchaseListFragment fragment) {
        return fragment.bottomMenu;
    }

    @Override
    public void registerLifeCycleListener(LifeCycle lifeCycle) {
        this.lifeCycles.add(lifeCycle);
    }

    //    ===========================Needle=====================================

    @Override
    public void reload(String title) {
        // Requires onCreateView to have run, since webView is not checked here.
        webView.reload(title);
    }

    @Override
    public Activity getContext() {
        return activity;
    }

    @Override
    public void onUploadMessage(ValueCallback<Uri> filePathCallback) {
        this.uploadMessage = filePathCallback;
    }

    @Override
    public void onUploadMessages(ValueCallback<Uri[]> uploadMessages) {
        this.uploadMessages = uploadMessages;
    }

    @Override
    public void onUploadImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public void onCancel() {
        // Cancelling answers any pending callback with no result (an empty array in the multi-file
        // case), then clears both.
        this.operateValueCallback(null);
        uploadMessages = null;
        uploadMessage = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Windvane web view sees every result first; the switch then answers the chooser
        // callbacks for the two request codes and ignores the rest.
        WebViewUtils.asWVWebView(webView).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FILE_CHOOSER:
                // A cancelled chooser, or one that returns no data, gives null, which delivers an
                // empty result.
                Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
                if (result == null) {
                    operateValueCallback(null);
                } else {
                    operateValueCallback(result);
                }
                break;
            case REQUEST_IMAGE_CAPTURE:
                // A capture returns no Uri of its own, so the Uri stored earlier by
                // onUploadImageUri is delivered on success.
                if (imageUri != null && resultCode == Activity.RESULT_OK) {
                    operateValueCallback(imageUri);
                } else {
                    operateValueCallback(null);
                }
                break;
            default:
        }
    }

    @Override
    public void operateValueCallback(Uri uri) {
        // If both callbacks are set, only uploadMessage is answered and uploadMessages stays
        // pending. Example: a null uri with only uploadMessages set delivers an empty array, not
        // null.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        } else if (uploadMessages != null) {
            if (uri == null) {
                uploadMessages.onReceiveValue(new Uri[]{});
            } else {
                uploadMessages.onReceiveValue(new Uri[]{uri});
            }
            uploadMessages = null;
        }
    }

    @Override
    public void trackPage() {
        super.trackPage();
        // Each call builds a new toolbar titled 采购清单, with a transparent theme and no back image.
        CustomToolBar webToolBar = new CustomToolBar(getContext());
        webToolBar.setTitleText("采购清单");
        webToolBar.setTheme(R.color.transparent);
        webToolBar.setBackImageVisibility(false);
        setToolBar(webToolBar);

        if (webView != null) {
            // Tells the page the app became active, with an empty JSON object as payload.
            webView.fireEvent("WV.Event.APP.Active", "{}");
        }

        // nudge the web view by one pixel, alternating direction each time
        if (webView != null && scrollToggle) {
            webView.scrollBy(1, 0);
        } else if (webView != null) {
            webView.scrollBy(-1, 0);
        }
        // The toggle starts false, so the first call scrolls by -1, the second by +1, and so on.
        scrollToggle = !scrollToggle;
    }

    //刷新页面
    public void reloadPage() {
        // Unlike reload(title), this checks that the web view exists.
        if (webView != null) {
            webView.reload();
        }
    }
}
