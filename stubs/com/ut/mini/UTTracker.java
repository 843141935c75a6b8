// Stand-in for the UT (user tracking) analytics SDK: a tracker keeping the current page name and properties; hits are accepted and dropped.
package com.ut.mini;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class UTTracker {
    private String pageName;
    private final Map<String, String> pageProperties = new HashMap<>();
    private final Map<String, String> nextPageProperties = new HashMap<>();
    private final Map<String, String> globalProperties = new HashMap<>();

    public void setGlobalProperty(String key, String value) {
        globalProperties.put(key, value);
    }

    public void send(Map<String, String> hit) {
    }

    public void setExposureTag(View view, String controlName, String spm, Map<String, String> properties) {
        if (view != null) {
            view.setTag(controlName);
        }
    }

    public void pageAppearDonotSkip(Activity activity, String pageName) {
        this.pageName = pageName;
        pageProperties.clear();
        pageProperties.putAll(nextPageProperties);
        nextPageProperties.clear();
    }

    public void pageDisAppear(Activity activity) {
        pageName = null;
    }

    public Map<String, String> getPageProperties(Activity activity) {
        return pageProperties;
    }

    public void skipPage(Activity activity) {
        pageName = null;
    }

    public void updatePageName(Activity activity, String pageName) {
        this.pageName = pageName;
    }

    public void updatePageProperties(Activity activity, Map<String, String> properties) {
        if (properties != null) {
            pageProperties.putAll(properties);
        }
    }

    public void updateNextPageProperties(Map<String, String> properties) {
        if (properties != null) {
            nextPageProperties.putAll(properties);
        }
    }
}
