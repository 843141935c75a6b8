// Stand-in for the UT (user tracking) analytics SDK: trackers by app key that accept page/control/exposure hits; nothing is sent anywhere.
package com.ut.mini;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();

    private final Map<String, UTTracker> trackers = new HashMap<>();
    private final UTTracker defaultTracker = new UTTracker();
    private volatile IUTApplication appInstance;

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }

    public synchronized UTTracker getTrackerByAppkey(String appKey) {
        UTTracker tracker = trackers.get(appKey);
        if (tracker == null) {
            tracker = new UTTracker();
            trackers.put(appKey, tracker);
        }
        return tracker;
    }

    public void setExposureTag(View view, String controlName, String spm, Map<String, String> properties) {
        if (view != null) {
            view.setTag(controlName);
        }
    }

    public void setAppApplicationInstance(android.app.Application application, IUTApplication utApplication) {
        appInstance = utApplication;
    }

    public void skipPage(Activity activity) {
        defaultTracker.skipPage(activity);
    }
}
