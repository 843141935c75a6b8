// Stand-in for the Alibaba UT analytics SDK (com.alibaba.analytics): entry point; init only remembers the application, nothing is sent.
package com.alibaba.analytics;

import android.app.Application;

import com.alibaba.analytics.core.Variables;

public class AnalyticsMgr {

    public static synchronized void init(Application application) {
        Variables.getInstance().init(application);
    }
}
