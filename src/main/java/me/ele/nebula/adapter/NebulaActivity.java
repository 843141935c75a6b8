/*
 * Base Activity for a web container page: it registers with PageManager for its lifetime and turns
 * bridge calls into navigation, sharing and script actions. onCreate assigns a page id and the
 * Intent's app id, then pushes the page; closePage2 and onDestroy remove it. startApp, exitApp and
 * popTo go to the PageManager singleton with this page as caller. setCallParams stores the latest
 * call for subclasses to read via getPendingCall.
 */
package me.ele.nebula.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.ele.nebula.adapter.popup.JsInvoker;
import me.ele.nebula.adapter.popup.SharePopup;

public abstract class NebulaActivity extends AppCompatActivity implements INebula, NebulaPage {
    public static final String EXTRA_APP_ID = "nebulaAppId";

    private static final String TAG = "c";
    private PendingCall pendingCall;
    private View containerView;

    private String pageId;
    private String appId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clock-based id with four-digit milliseconds: a page created at 14:05:09.123 gets
        // "page_14_05_09_0123". PageManager matches pages by this id together with the app id.
        pageId = "page_" + new SimpleDateFormat("HH_mm_ss_SSSS").format(new Date());
        // Set before pushPage, which swaps an empty or missing app id for
        // PageManager.DEFAULT_APP_ID.
        setAppId(getIntent().getStringExtra(EXTRA_APP_ID));
        PageManager.getInstance().pushPage(this);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: " + this);
        super.onDestroy();
        // If closePage2 has already removed the page, this call finds no match and returns false.
        PageManager.getInstance().removePage(this);
    }

    public PendingCall getPendingCall() {
        return pendingCall;
    }

    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    @Override
    public void setCallParams(String params, String mAppId, String instanceId, List<String> args, WVCallBackContext callBackContext) {
        // Overwrites any earlier pending call, then reports success to the script at once.
        pendingCall = new PendingCall(params, mAppId, instanceId, args, callBackContext);
        callBackContext.success();
    }

    @Override
    public void invokeJs(String jsFileUrl, List<String> args, String methodName, String mAppId, WVCallBackContext callBackContext) {
        // containerView is null unless setContainerView ran first.
        new JsInvoker(getActivity(), containerView).invoke(jsFileUrl, args, methodName, callBackContext);
    }

    @Override
    public void share(int type, String title, String content, String imageUrl, boolean isEnablePersonalizedContent, WVCallBackContext callBackContext) {
        // The argument order changes here: content and imageUrl go before title.
        new SharePopup(getActivity()).share(type, content, imageUrl, title, isEnablePersonalizedContent, callBackContext);
    }

    @Override
    public void startApp(String mAppId, Map<String, Object> params, boolean closeCurrentApp, boolean closeCurrentWindow) {
        PageManager.getInstance().startApp(this, mAppId, params, closeCurrentApp, closeCurrentWindow);
    }

    @Override
    public void exitApp(String exitType, boolean containAllApp) {
        PageManager.getInstance().exitApp(this, exitType, containAllApp);
    }

    @Override
    public void popTo(int index, String mAppId) {
        PageManager.getInstance().popTo(this, index, mAppId);
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public void setAppId(String appId) {
        Log.d(TAG, "setAppId: " + appId);
        this.appId = appId;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public boolean closePage2(boolean pop) {
        // A page that is already finishing is neither finished again nor removed here, yet the
        // method still returns true.
        if (getActivity().isFinishing()) {
            Log.d(TAG, "closePage isFinishing ");
            return true;
        }
        Log.d(TAG, "closePage finish()");
        finish();
        // Removing the page now, not in onDestroy, lets PageManager.popTo reach the next page on
        // its following popPage call.
        PageManager.getInstance().removePage(this);
        return true;
    }

    @Override
    public String toString() {
        return "NebulaActivity{" +
                "mPageId='" + pageId + '\'' +
                ", mAdppId='" + appId + '\'' +
                '}';
    }

    @Override
    public abstract Activity hostActivity();

    @Override
    public abstract void setStatusBarStyle(int textColor);

    @Override
    public abstract void setTitleBar(int visibility, boolean isNeedAnimation, boolean isTransparentChanged);

    @Override
    public abstract void setTitle2(String title, String tcolor, String bgcolor);

    @Override
    public abstract void setTransparentTitle(TransparentTitleType titleType);

    @Override
    public abstract String getAppName();

    @Override
    public abstract void showTitleBar2();

    @Override
    public abstract void hideTitleBar2();

    @Override
    public abstract void showLoading2();

    @Override
    public abstract void hideLoading2();

    /**
     * Returns this activity itself; hostActivity is left to subclasses.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * Holds the arguments of the last setCallParams call. As an inner class, each instance keeps a
     * reference to its activity.
     */
    public class PendingCall {
        public String instanceId;
        public String params;
        public String mAppId;
        public List<String> args;
        public WVCallBackContext callBackContext;

        public PendingCall(String params, String mAppId, String instanceId, List<String> args, WVCallBackContext callBackContext) {
            this.params = params;
            this.mAppId = mAppId;
            this.instanceId = instanceId;
            this.args = args;
            this.callBackContext = callBackContext;
        }
    }
}
