/*
 * Reports page views for a fragment to two trackers. Tracker.trackPage fires when the fragment's
 * menu turns visible, or from onResume through pendingTrack if that happens before the fragment is
 * resumed. If a subclass returns true from isTrackable and a non-empty getSpm, reportPageAppear
 * also runs from onResume and setUserVisibleHint. It closes the previous page on the default
 * analytics tracker and opens this one with spm-cnt, page_id and extra properties. It also seeds
 * spm-url and pre_page_id for the next page, but only while a PageHost activity names this
 * fragment as current.
 */
package me.ele.youcai.restaurant.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import me.ele.tracker.Tracker;
import me.ele.youcai.base.ui.BaseFragment;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

public class BasePageFragment extends BaseFragment {

    public boolean pendingTrack;
    public boolean menuVisible;
    /**
     * Set when the instance is constructed, so getStayDuration gives milliseconds since
     * construction, cast to int.
     */
    public long createTime = System.currentTimeMillis();
    public String pageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new id on each onCreate; it is sent as this page's page_id and as the next page's
        // pre_page_id.
        pageId = AnalyticsUtils.generateUuid();
    }

    /**
     * Lets an activity holding several pages say which one is current; without it every fragment
     * counts as current.
     */
    public interface PageHost {
        BasePageFragment getCurrentPage();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
        // Example: a pager calls setMenuVisibility(true) before the fragment is resumed, so
        // pendingTrack becomes true and the next onResume clears it and tracks once. A later call
        // with false does not clear the flag.
        if (isResumed() && menuVisible) {
            trackPage();
        } else if (!isResumed() && menuVisible) {
            pendingTrack = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingTrack) {
            pendingTrack = false;
            trackPage();
        }

        if (isTrackable() && !isHidden() && isCurrentPage()) {
            reportPageAppear();
        }
    }

    public void trackPage() {
        Tracker.trackPage(this.getClass().getSimpleName(), getTrackParams());
    }

    /**
     * Null unless a subclass overrides it to add tracking parameters.
     */
    public Map getTrackParams() {
        return null;
    }

    public int getStayDuration() {
        return (int) (System.currentTimeMillis() - createTime);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.e("Basepage:VisibleHint", getClass().getName()+":"+isVisibleToUser);
        if (isTrackable() && isVisibleToUser && isCurrentPage()) {
            reportPageAppear();
        }
    }

    public boolean isTrackable() {
        return false;
    }

    public String getSpm() {
        return "";
    }

    public String getPreSpm() {
        return "";
    }

    private void reportPageAppear() {
        // With an empty spm nothing is reported, even when isTrackable returns true.
        if (TextUtils.isEmpty(getSpm())) return;
        AnalyticsUtils.getDefaultTracker().pageDisAppear(getActivity());
        AnalyticsUtils.getDefaultTracker().pageAppearDonotSkip(getActivity(), SpmConfig.getPageName(getSpm()));

        HashMap<String, String> map = new HashMap<>();
        map.put("spm-cnt", getSpm());
        map.put("page_id", pageId);
        // Added after spm-cnt and page_id, so subclass entries with the same keys replace them.
        if (getPageProperties() != null) {
            map.putAll(getPageProperties());
        }
        AnalyticsUtils.getDefaultTracker().updatePageProperties(getActivity(), map);

        HashMap<String, String> nextPageProperties = new HashMap<>();
        nextPageProperties.put("spm-url", getSpm());
        nextPageProperties.put("pre_page_id", pageId);
        AnalyticsUtils.getDefaultTracker().updateNextPageProperties(nextPageProperties);
    }

    public Map<String, String> getPageProperties() {
        return null;
    }

    private boolean isCurrentPage() {
        if (getActivity() instanceof PageHost) {
            // Compares with the host's current page through equals.
            return this.equals(((PageHost) getActivity()).getCurrentPage());
        }

        return true;
    }
}
