/*
 * Hosts a NeedleWebViewImpl inside a fragment and implements the Needle container interface for
 * its plugins, along with file-chooser handling for uploads. onCreateView builds the web view,
 * registers the default plugins with this fragment as host, and routes progress updates to the
 * progress bar. Resume and pause reach the registered LifeCycle observers before the web view.
 * Upload callbacks handed in by the web view are stored, then completed once by
 * operateValueCallback from onActivityResult or onCancel. Title bar and menu icon features do
 * nothing here, and requests to open a page go to an optional InternalUrlHandler.
 */
package me.ele.needle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.NeedleWebView;
import me.ele.needle.api.OnBottomMenuClickListener;
import me.ele.needle.api.OnMenuClickListener;
import me.ele.needle.api.Tunnel;
import me.ele.needle.framework.R;
import me.ele.needle.plugins.container.menu.BottomMenu;
import me.ele.needle.plugins.container.menu.RAdapterKt;
import me.ele.needle.widget.WebViewProgressBar;

/**
 * 用于加载h5页面的Fragment
 */
public class NeedleFragment extends Fragment implements ImageChooseResponder, Needle {

    /**
     * Request codes that onActivityResult uses to tell a file-chooser result from a camera
     * capture.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int NATIVE_CAMERA_RESULT_CODE = 2;

    private NeedleWebViewImpl mNeedleWebViewImpl;
    private RelativeLayout needleWebViewContainer; // Needle中web内容的容器
    private View loadingView;

    /**
     * Set in onAttach and returned by getContext, so it is null before the fragment is attached.
     */
    private Activity mActivity;

    /**
     * These are the pending upload callbacks. A result completes at most one of them, the
     * single-Uri one first, and each is cleared after use.
     */
    ValueCallback<Uri[]> mUploadMessages;

    ValueCallback<Uri> mUploadMessage;

    /**
     * Uri of the camera output, recorded by onUploadImageUri and returned as is on a successful
     * camera result.
     */
    private Uri imageUri;

    private WebViewProgressBar webLoadingProgressBar;

    /**
     * Observers added by registerLifeCycleListener and notified on resume and pause before the web
     * view; a duplicate is kept and notified twice.
     */
    private List<LifeCycle> lifeCycleObservers = new ArrayList<>();

    private BottomMenu bottomMenu = null;

    private OnMenuClickListener menuClickListener;

    private View parent;

    private InternalUrlHandler internalUrlHandler;

    public static NeedleFragment newInstance() {
        return new NeedleFragment();
    }

    /**
     * Call this after onCreateView. Before then the web view is null and every plugin in the list
     * is skipped.
     */
    public void setCustomPlugins(List<NeedlePlugin> plugins) {
        if(plugins != null) {
            for(NeedlePlugin p : plugins) {
                if(mNeedleWebViewImpl != null) {
                    mNeedleWebViewImpl.registerPlugin(p);
                }
            }
        }
    }

    public void setInternalUrlHandler(InternalUrlHandler handler) {
        internalUrlHandler = handler;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.needle_fragment_main, container, false);
        parent = parentView.findViewById(R.id.parent);
        loadingView = parentView.findViewById(R.id.loadingLayout);
        webLoadingProgressBar = parentView.findViewById(R.id.needle_web_progress_bar);
        webLoadingProgressBar.setVisibility(View.GONE);
        needleWebViewContainer = parentView.findViewById(R.id.needleWebViewContainer);
        // getContext here returns the Activity stored in onAttach, not the fragment's own context.
        mNeedleWebViewImpl = new NeedleWebViewImpl(getContext());
        mNeedleWebViewImpl
                .setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 draws the web view behind any other children of the container.
        needleWebViewContainer.addView(mNeedleWebViewImpl, 0);
        mNeedleWebViewImpl.registerDefaultPlugins(this);
        mNeedleWebViewImpl.setImageChooseReponder(this);
        mNeedleWebViewImpl.setOnProgressChangedListener(new NeedleWebViewImpl.OnProgressChangedListener() {
            @Override
            public void onChange(int progress) {
                NeedleFragment.this.onProgressChanged(progress);
            }
        });
        return parentView;
    }

    public void loadUrl(String url) {
        // Empty URLs, and calls made before onCreateView, are ignored.
        if (!TextUtils.isEmpty(url) && mNeedleWebViewImpl != null) {
            mNeedleWebViewImpl.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifeCycleObservers != null) {
            for (LifeCycle cycle : lifeCycleObservers) {
                cycle.onResume();
            }
        }

        // Unlike loadUrl, this assumes onCreateView has already created the web view.
        mNeedleWebViewImpl.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (lifeCycleObservers != null) {
            for (LifeCycle cycle : lifeCycleObservers) {
                cycle.onPause();
            }
        }

        mNeedleWebViewImpl.onPause();
    }

    // 让Needle后退
    public void goBack() {
        // Does nothing when there is no history to return to.
        if (mNeedleWebViewImpl.canGoBackward()) {
            mNeedleWebViewImpl.goBack();
        }
    }

    public boolean canGoBack() {
        return mNeedleWebViewImpl != null && mNeedleWebViewImpl.canGoBackward();
    }

    @Override
    public void showLoading(boolean isCancelable) {
        loadingView.setClickable(true);    // loadingView显示，则loadingView之下的webview则不能响应点击
        loadingView.setVisibility(View.VISIBLE);
        // Only a cancelable loading view hides itself on tap. Otherwise it blocks touches until
        // hideLoading is called.
        if (isCancelable) {
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideLoading();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // The hide is posted to the main looper after 100 ms, so it can be requested from any
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                loadingView.setClickable(false);
            }
        }, 100);
    }

    @Override
    public void onProgressChanged(int progress) {
        // Progress 100 sets the bar full and hides it. Any lower value shows the bar if it was
        // hidden.
        if (progress == 100) {
            webLoadingProgressBar.setProgress(progress);
            webLoadingProgressBar.setVisibility(View.GONE);
        } else {
            if (webLoadingProgressBar.getVisibility() == View.GONE) {
                webLoadingProgressBar.setVisibility(View.VISIBLE);
            }
        }

        if (progress <= 10) {
            webLoadingProgressBar.setProgress(10);
        }

        webLoadingProgressBar.setProgress(progress);
    }

    @Override
    public NeedleWebView getWebView() {
        return mNeedleWebViewImpl;
    }

    @NonNull
    @Override
    public Tunnel getTunnel() {
        // The same web view object also serves as the Tunnel.
        return mNeedleWebViewImpl;
    }

    @Override
    public void showBottomMenu(List<MenuItem> menuItemList, final OnBottomMenuClickListener listener) {
        // The caller's listener is wrapped so that each click also hides the menu. bottomMenu is
        // read at click time, so it refers to the most recently shown menu.
        bottomMenu = new BottomMenu(getContext(), RAdapterKt.test(new OnBottomMenuClickListener() {
            @Override
            public void onClick(MenuItem item) {
                listener.onClick(item);
                if (bottomMenu != null) {
                    bottomMenu.hide();
                }
            }
        }, getContext(), menuItemList));
        // The menu is anchored on the parent view and is given the web view's current host.
        bottomMenu.show(parent, getWebView().getHost());
    }

    @Override
    public void registerLifeCycleListener(LifeCycle lifeCycle) {
        lifeCycleObservers.add(lifeCycle);
    }


    @Override
    public void createNewInstance(String url, boolean isExternal) {
        // Only the url is forwarded; without a handler the request has no effect.
        if (internalUrlHandler != null) {
            internalUrlHandler.handle(url);
        }
    }

    @Override
    public void reload(String host) {
        mNeedleWebViewImpl.reload(host);
    }

    @Override
    public Activity getContext() {
        return mActivity;
    }

    @Override
    public void onUploadMessage(ValueCallback<Uri> uploadMessage) {
        mUploadMessage = uploadMessage;
    }

    @Override
    public void onUploadMessages(ValueCallback<Uri[]> uploadMessages) {
        mUploadMessages = uploadMessages;
    }

    @Override
    public void onUploadImageUri(Uri uri) {
        imageUri = uri;
    }

    @Override
    public void onCancel() {
        // Completes any pending callback with an empty result, then clears both slots.
        operateValueCallback(null);
        mUploadMessages = null;
        mUploadMessage = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
        case FILE_CHOOSER_RESULT_CODE:
            Uri result = null;
            // A chooser result counts only with RESULT_OK and non-null data. Otherwise the
            // callback gets null, which becomes an empty array for the multi-file callback.
            if (null != intent && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }

            if (result == null) {
                operateValueCallback(null);
            } else {
                operateValueCallback(result);
            }
            break;
        case NATIVE_CAMERA_RESULT_CODE:
            // The camera branch ignores the Intent and returns the Uri recorded earlier by
            // onUploadImageUri.
            if (imageUri == null || resultCode != Activity.RESULT_OK) {
                operateValueCallback(null);
            } else {
                operateValueCallback(imageUri);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void operateValueCallback(Uri uri) {
        // The single-Uri callback takes precedence. If both are set, only it is completed and the
        // array callback stays pending. For the array callback, null becomes an empty array and
        // any other Uri a one-element array.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        } else if (mUploadMessages != null) {
            if (uri == null) {
                mUploadMessages.onReceiveValue(new Uri[0]);
            } else {
                mUploadMessages.onReceiveValue(new Uri[] { uri });
            }
            mUploadMessages = null;
        }
    }

    /**
     * The container calls from here down are accepted but have no effect in this host;
     * getCustomTitle always returns null.
     */
    @Override
    public void closePage() {
        //do nothing
    }

    @Override
    public void setCustomTitle(String title) {
        //do nothing
    }

    @Override
    public String getCustomTitle() {
        return null;
    }

    @Override
    public void showTitleBar() {
        //do nothing
    }

    @Override
    public void hideTitleBar() {
        //do nothing
    }

    @Override
    public void hideCloseIcon() {
        //do nothing
    }

    @Override
    public void setMenuIcon(String icon, String backgroundColor, OnMenuClickListener listener) {
        //do nothing
    }

    @Override
    public void setDoubleMenu(String icon, String backgroundColor, OnMenuClickListener listener) {
        //do nothing
    }

    /**
     * Receives the URLs passed to createNewInstance, so the embedding code decides how to open
     * them.
     */
    public interface InternalUrlHandler {
        void handle(String url);
    }
}
