/*
 * Base activity that reports page identity to the analytics tracker and adds helpers for fragment
 * replacement and leak watching. onCreate assigns a new page id and each onResume a new page key,
 * so one instance keeps its id while its key changes on every visit. Properties passed to
 * setPageProperties go straight to the shared tracker. setPageName only fills a local map, which
 * is handed out as the next page's properties.
 */
package me.ele.youcai.restaurant.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import anet.channel.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.youcai.base.ui.BaseActivity;
import me.ele.youcai.restaurant.component.stub.UnusedComponent;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;

public class TrackedActivity extends BaseActivity implements AnalyticsUtils.SpmPage {

    /**
     * Set when the instance is constructed, before onCreate; getSpmCnt measures from this value.
     */
    public long createdTime = System.currentTimeMillis();
    public Map<String, String> pageProperties = new HashMap<>();
    public String resumeSpm = "";
    public String createSpm = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createSpm = AnalyticsUtils.generateUuid();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void replaceFragment(Bundle savedInstanceState, int containerViewId, Fragment fragment) {
        FragmentTransaction trans = this.getSupportFragmentManager()
                .beginTransaction().replace(containerViewId, fragment);

        // When restoring from a saved bundle, commitAllowingStateLoss is used because it does not
        // throw if the activity's state has already been saved.
        if (savedInstanceState == null) {
            trans.commit();
        } else {
            trans.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed activity to leak watching.
        BaseApplication.watchLeak(this);
    }

    public void onEvent(UnusedComponent component) {
        BaseResponseCallback.closeDialog();
    }

    public int getSpmCnt() {
        // Elapsed milliseconds since construction: created at 5000 and called at 7500, it returns
        // 2500. The int cast wraps after about 24.8 days.
        return (int) (System.currentTimeMillis() - createdTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeSpm = AnalyticsUtils.generateUuid();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getReferer() {
        return "";
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public boolean isSkipPage() {
        return true;
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    @Override
    public void setPageProperties(Map<String, String> properties) {
        AnalyticsUtils.getDefaultTracker().updatePageProperties(this, properties);
    }

    @Override
    public void setPageName(String page) {
        // Blank names are ignored, which leaves any earlier spm-url value in place.
        if (StringUtils.isNotBlank(page)) {
            pageProperties.put("spm-url", page);
        }
    }

    @Override
    public Map<String, String> getPageProperties() {
        return AnalyticsUtils.getDefaultTracker().getPageProperties(this);
    }

    @Override
    public Map<String, String> getNextPageProperties() {
        return pageProperties;
    }

    @Override
    public String getPageKey() {
        // This getter and getPageId fall back to an empty string, so callers never receive null.
        return resumeSpm == null ? "" : resumeSpm;
    }

    @Override
    public String getPageId() {
        return createSpm == null ? "" : createSpm;
    }
}
