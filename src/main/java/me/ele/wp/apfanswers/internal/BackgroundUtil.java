/*
 * Tracks whether any activity is started by counting onActivityStarted calls minus
 * onActivityStopped calls. The listener is called on the edges between zero and one.
 */
package me.ele.wp.apfanswers.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BackgroundUtil {
    /**
     * Only activities started after registerForegroundChanged are counted; the lifecycle callbacks
     * run on the main thread.
     */
    private int appCount = 0;

    public void registerForegroundChanged(Application application,final ForegroundChangeListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                // Fires only on the 0 to 1 edge. When A starts B, B starts (count 2) before A
                // stops (count 1), so no event is sent.
                if (appCount == 1 && listener != null) {
                    listener.onForeground(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                // Fires when the last started activity stops and the count falls back to 0.
                if (appCount == 0 && listener != null) {
                    listener.onForeground(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public boolean isForeground() {
        return appCount > 0;
    }

    interface ForegroundChangeListener {
        void onForeground(boolean isForeground);
    }
}
