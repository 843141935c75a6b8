/*
 * Sends payment analytics through two trackers: Tracker for named events tied to the PayFragment
 * page, and UTAnalytics for control clicks and view exposures under a fixed app key. Click and
 * exposure properties combine the caller's state map with the spm value.
 */
package me.ele.pay;

import android.view.View;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTTracker;

import java.util.HashMap;
import java.util.Map;

import me.ele.tracker.Tracker;

public class PayTracker {

    private static final String utAppKey = "YOUR_UT_APP_KEY";
    private static final String spmKey = "spm";

    public static void trackEvent(String eventId) {
        trackPageEvent(eventId, new HashMap());
    }

    public static void trackPageEvent(String eventId, Map params) {
        Tracker.trackEvent(eventId, "me.ele.pay.ui.PayFragment", params);
    }

    public static void trackControlClick(String controlName, String pageName, Map<String, String> state
                                                 , String spm) {
        UTTracker tracker = UTAnalytics.getInstance().getTrackerByAppkey(utAppKey);
        Map<String, String> params = new HashMap<>();
        params.put(spmKey, spm);
        // State is added after spm, so a state entry keyed spm replaces the spm argument; state
        // must not be null here, or putAll throws.
        params.putAll(state);
        tracker.send(new UTHitBuilders.UTControlHitBuilder(controlName, pageName).setProperties(params).build());
    }

    public static void trackExposure(View view, String controlName, Map<String, String> state, String spm) {
        Map<String, String> properties;
        if (state == null || state.isEmpty()) {
            properties = new HashMap<>();
        } else {
            properties = new HashMap<>(state);
        }
        // Unlike trackControlClick, null or empty state is allowed, and spm is put last, so it
        // overrides any spm entry from state.
        properties.put(spmKey, spm);
        UTAnalytics.getInstance().getTrackerByAppkey(utAppKey).setExposureTag(view, controlName, spm, properties);
    }
}
