// Stand-in for the Alibaba AppMonitor SDK (com.alibaba.appmonitor.delegate): tracks whether the app is in the background (kept in memory, nothing sent).
package com.alibaba.appmonitor.delegate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BackgroundTrigger implements Application.ActivityLifecycleCallbacks {

    private static BackgroundTrigger instance;
    private int started;

    public static synchronized void init(Application application) {
        if (instance == null && application != null) {
            instance = new BackgroundTrigger();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static synchronized boolean isAppInBackground() {
        return instance == null || instance.started <= 0;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { synchronized (BackgroundTrigger.class) { started++; } }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { synchronized (BackgroundTrigger.class) { if (started > 0) started--; } }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
