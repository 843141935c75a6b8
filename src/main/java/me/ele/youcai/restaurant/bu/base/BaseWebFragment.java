/*
 * Hosts a NoahWebView inside a fragment and acts as its NoahNeedle container. onCreate reads the
 * url and title arguments. onCreateView builds the web view, registers its plugins with this
 * fragment as host, wires the progress and loading views and extends the user agent; onViewCreated
 * then loads the url. Resume and pause are forwarded to the web view and to registered LifeCycle
 * listeners, and onDestroyView detaches and destroys the web view. Camera and file-chooser results
 * arrive through onActivityResult and are handed to whichever upload callback the web view stored
 * earlier.
 */
package me.ele.youcai.restaurant.bu.base;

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

import com.alibaba.ut.UT4Aplus;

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
import me.ele.noah.EventfulWebView;
import me.ele.noah.NoahNeedle;
import me.ele.noah.NoahWebView;
import me.ele.noah.WebViewFragment;
import me.ele.noah.device.NaviBarItem;
import me.ele.noah.util.WebViewUtils;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.business.shopping.cart.CartActivity;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class BaseWebFragment extends BasePageFragment implements ImageChooseResponder, NoahNeedle {

    public static final String purchaseListLabel = "采购清单";

    public static final String cartLabel = "购物车";

    public static final String URL_ARG_KEY = "url";

    public static final String TITLE_ARG_KEY = "title";

    /**
     * Request codes matched in onActivityResult: IMAGE_CAPTURE_REQUEST answers with the stored
     * imageUri, FILE_CHOOSER_REQUEST with the returned intent's data.
     */
    public static final int FILE_CHOOSER_REQUEST = 0x01;

    public static final int IMAGE_CAPTURE_REQUEST = 0x02;

    public RelativeLayout webContainer;

    public NoahWebView webView = null;

    public String url = null;

    public String title;

    //滚动标记
    public boolean scrollFlag = false;

    /**
     * Filled by registerLifeCycleListener without duplicate checks, so a listener added twice is
     * notified twice; onResume notifies these before the web view, onPause after it.
     */
    public List<LifeCycle> lifeCycles = new ArrayList<>();

    public WebViewProgressBar progressBar;

    public CustomToolBar toolBar;

    /**
     * Reads the field at call time, so the error-view click listener reloads whatever web view the
     * fragment holds when it is tapped.
     */
    public static NoahWebView webViewOf(BaseWebFragment base) {
        return base.webView;
    }

    /**
     * Set in onAttach and returned by getContext, so getContext yields null before the fragment is
     * attached.
     */
    public Activity activity;

    public BottomMenu bottomMenu = null;

    public View parentView;

    /**
     * Returns a new library fragment that shares no state with this one.
     */
    public static WebViewFragment createWebViewFragment() {
        return new WebViewFragment();
    }

    @Override
    public EventfulWebView getHolder() {
        return webView;
    }

    @Override
    public void setOptions(NaviBarItem options) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments url stays null, and loadUrl then skips loading in onViewCreated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(URL_ARG_KEY);
            title = bundle.getString(TITLE_ARG_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_web_container, container, false);
        parentView = rootView.findViewById(R.id.parent);
        progressBar = (WebViewProgressBar) rootView.findViewById(R.id.needle_web_progress_bar);
        progressBar.setVisibility(View.GONE);
        webContainer = (RelativeLayout) rootView.findViewById(R.id.needleWebViewContainer);

        // Marks the start of web view setup in the shared performance record.
        Performance.getInstance().addNode(PerfNode.WEBVIEW_INIT_START);
        webView = new NoahWebView(getContext());
        WebViewUtils.asWebView(webView).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inserted at index 0 so the web view sits beneath any other children the layout already
        // placed in the container.
        webContainer.addView(WebViewUtils.asWebView(webView), 0);

        // Plugins call back into this fragment as host, which is how showLoading, showBottomMenu,
        // registerLifeCycleListener and the upload methods below get invoked.
        webView.registerDefaultPlugins(this);
        webView.setImageChooseReponder(this);
        webView.setOnProgressChangedListener(new NeedleWebViewImpl.OnProgressChangedListener() {
            @Override
            public void onChange(int newProgress) {
                BaseWebFragment.this.onProgressChanged(newProgress);
            }
        });
        initLoadingView(rootView, WebViewUtils.asWVWebView(webView).getWvUIModel());
        // The web view's own user agent is kept so reloadWithUserAgent can rebuild the full string
        // from the same parts, as app agent, a space, this value, a space and the tracking tag,
        // without repeating earlier additions.
        userAgent = webView.getUserAgentString();
        webView.setUserAgentString(AppUtils.getUserAgent(AppSettings.getInstance().getUserAgent() + " " + userAgent + " " + "UT4Aplus/0.2.29"));

        if (webView != null) {
            // Exposes the UT4Aplus JavaScript interface to pages loaded in this web view.
            UT4Aplus.addJavascriptInterface(webView);
        }

        toolBar = (CustomToolBar) rootView.findViewById(R.id.toolbar);
        // The toolbar is chosen from the top activity at view creation: under CartActivity the
        // native toolbar shows and its back button finishes the activity while the web toolbar is
        // hidden; otherwise it is the reverse, and the placeholder gets status bar padding.
        if (ActivityStack.getInstance().currentActivity() instanceof CartActivity) {
            toolBar.setVisibility(View.VISIBLE);
            toolBar.setBackOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            rootView.findViewById(R.id.toolbar_web).setVisibility(View.GONE);
        } else {
            toolBar.setVisibility(View.GONE);
            View llPlaceholder = rootView.findViewById(R.id.placeholder_ll_container);
            UiUtils.adjustStatusBarPadding(getActivity(), llPlaceholder);
            rootView.findViewById(R.id.toolbar_web).setVisibility(View.VISIBLE);
        }

        return rootView;
    }


    /**
     * Uses the layout's loading layout as the web view's loading view, turns loading display on,
     * and makes a tap on the error view reload the page.
     */
    private void initLoadingView(@NonNull View rootView, @NonNull WVUIModel uiModel) {
        if (uiModel != null) {
            uiModel.setLoadingView(rootView.findViewById(R.id.loadingLayout));
            uiModel.enableShowLoading();
            uiModel.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewUtils.asWebView(webViewOf(BaseWebFragment.this)).reload();
                }
            });
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the view hierarchy exists, because the web view is only created in
        // onCreateView.
        loadUrl(url);
    }

    /**
     * Null or empty urls are ignored, as is a call made before the web view exists.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifeCycles != null) {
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
        // The web view is paused before the listeners, the reverse of the order used in onResume.
        if (webView != null) {
            webView.onPause();
        }
        if (lifeCycles != null) {
            for (LifeCycle lifeCycle : lifeCycles) {
                lifeCycle.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Removed from its container before being destroyed, so the layout never holds a
            // destroyed web view.
            webContainer.removeView(WebViewUtils.asWebView(webView));
            WebViewUtils.asWebView(webView).destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void setCustomTitle(String title) {

    }

    @Override
    public String getCustomTitle() {
        return null;
    }

    @Override
    public void hideCloseIcon() {

    }

    @Override
    public void showLoading(boolean cancelable) {
        // Loading display is delegated to the web view, which uses the loading layout set in
        // initLoadingView.
        getHolder().showLoadingView();
    }

    @Override
    public void hideLoading() {
        getHolder().hideLoadingView();
    }

    @Override
    public void showTitleBar() {

    }

    @Override
    public void hideTitleBar() {

    }

    @Override
    public void closePage() {

    }

    /**
     * The bar hides once progress reaches 100 and is shown again for any lower value. Values up to
     * 10 first set 10 and are then set to the real value: progress 5 makes the bar visible, sets
     * 10, then 5.
     */
    @Override
    public void onProgressChanged(int newProgress) {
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
    public void showBottomMenu(List<MenuItem> items, final OnBottomMenuClickListener listener) {
        // Each item click is passed to the caller's listener and then hides the current
        // bottomMenu. A new call replaces the field, so the hide always targets the newest menu.
        bottomMenu = new BottomMenu(getContext(), RAdapterKt.test(new OnBottomMenuClickListener() {
            @Override
            public void onClick(MenuItem item) {
                listener.onClick(item);
                if (bottomMenuOf(BaseWebFragment.this) != null) {
                    bottomMenuOf(BaseWebFragment.this).hide();
                }
            }
        }, getContext(), items));
        // The menu is anchored on the root parent view and given the web view's host.
        bottomMenu.show(parentView, getWebView().getHost());
    }

    public static BottomMenu bottomMenuOf(BaseWebFragment base) {
        return base.bottomMenu;
    }

    @Override
    public void setMenuIcon(String url, String title, OnMenuClickListener onMenuClickListener) {

    }

    @Override
    public void setDoubleMenu(String url, String title, OnMenuClickListener onMenuClickListener) {

    }

    @Override
    public void registerLifeCycleListener(LifeCycle lifeCycle) {
        lifeCycles.add(lifeCycle);
    }

    @Override
    public void createNewInstance(String url, boolean showTitle) {

    }

    @Override
    public void reload(String url) {
        // Delegates to the web view, so it needs onCreateView to have run.
        webView.reload(url);
    }

    /**
     * Pending single-file chooser callback, stored by onUploadMessage and cleared once answered.
     */
    public ValueCallback<Uri> uploadMessage;

    /**
     * Pending multi-file chooser callback; it is used only when no single-file callback is
     * pending.
     */
    public ValueCallback<Uri[]> uploadMessages;

    /**
     * Camera output location stored by onUploadImageUri and returned for IMAGE_CAPTURE_REQUEST.
     */
    public Uri imageUri;

    @Override
    public Activity getContext() {
        return activity;
    }

    @Override
    public void onUploadMessage(ValueCallback<Uri> valueCallback) {
        uploadMessage = valueCallback;
    }

    @Override
    public void onUploadMessages(ValueCallback<Uri[]> valueCallbacks) {
        uploadMessages = valueCallbacks;
    }

    @Override
    public void onUploadImageUri(Uri outputFileUri) {
        imageUri = outputFileUri;
    }

    @Override
    public void onCancel() {
        // Answers the pending callback with no file so the page is not left waiting, then clears
        // both callbacks.
        operateValueCallback(null);
        uploadMessages = null;
        uploadMessage = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The web view's own handler sees every result first; only the two request codes below are
        // handled here.
        WebViewUtils.asWVWebView(webView).onActivityResult(requestCode, resultCode, intent);
        Uri result = null;
        switch (requestCode) {
            case IMAGE_CAPTURE_REQUEST:
                // Any result other than RESULT_OK still calls operateValueCallback with null,
                // which releases the page's pending callback.
                if (imageUri != null && resultCode == Activity.RESULT_OK) {
                    result = imageUri;
                }
                operateValueCallback(result);
                break;
            case FILE_CHOOSER_REQUEST:
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                operateValueCallback(result);
                break;
            default:
                break;
        }
    }

    /**
     * If both callbacks are pending, only the single-file one is answered. The multi-file one gets
     * an empty array for null and a one-element array otherwise. Each is cleared after use, so
     * each is answered at most once.
     */
    @Override
    public void operateValueCallback(Uri mResultUri) {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(mResultUri);
            uploadMessage = null;
        } else if (uploadMessages != null) {
            if (mResultUri == null) {
                uploadMessages.onReceiveValue(new Uri[]{});
            } else {
                uploadMessages.onReceiveValue(new Uri[]{mResultUri});
            }
            uploadMessages = null;
        }
    }

    @Override
    public void trackPage() {
        super.trackPage();
        // A new toolbar is built each time with the title, when one exists, no back image and a
        // transparent theme.
        CustomToolBar customToolBar = new CustomToolBar(getContext());
        if (title != null && StringUtils2.isNotEmpty(title)) {
            customToolBar.setTitleText(title);
        }
        customToolBar.setBackImageVisibility(false);
        customToolBar.setTheme(R.color.transparent);
        setActionView(customToolBar);
        if (webView != null)
            webView.fireEvent("WV.Event.APP.Active", "{}");
        // Scrolls by one pixel, alternating direction on each call: the first call moves -1 and
        // sets the flag, the next moves +1, so after two calls the offset is back where it
        // started.
        if (scrollFlag) {
            webView.scrollBy(1, 0);
        } else {
            webView.scrollBy(-1, 0);
        }
        scrollFlag = !scrollFlag;
    }

    public String userAgent = "";
    public String pageTitle;

    /**
     * Rebuilds the user agent from the saved original and the current app agent, then reloads the
     * page so the new string takes effect.
     */
    public void reloadWithUserAgent() {
        if (webView != null) {
            webView.setUserAgentString(AppUtils.getUserAgent(AppSettings.getInstance().getUserAgent() + " " + userAgent + " " + "UT4Aplus/0.2.29"));
            webView.reload();
        }
    }

    public boolean hidden = false;

    @Override
    public boolean isTrackable() {
        return hidden;
    }

    @Override
    public String getSpm() {
        // Returns an empty string for a null or empty page title, otherwise the title set by
        // setPageTitle.
        if (TextUtils.isEmpty(pageTitle)) {
            return "";
        }
        return pageTitle;
    }

    public void setHidden(boolean isHidden) {
        hidden = isHidden;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
