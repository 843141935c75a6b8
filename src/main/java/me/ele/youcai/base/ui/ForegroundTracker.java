/*
 * Detects when the app moves to the background, returns to the foreground, or loses its last
 * activity, through one ActivityLifecycleCallbacks object the owner gets from
 * getLifecycleCallbacks and registers with the Application. When an activity stops and
 * ProcessUtils reports the main process in the background, the time is saved in Prefs. The next
 * resumed activity reads that time, reports the elapsed interval unless it is the launcher
 * activity, and clears it. Subclasses override the four empty hooks to react.
 */
package me.ele.youcai.base.ui;

import android.app.Activity;
import android.app.Application;
import android.app.LauncherActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import me.ele.wp.common.commonutils.Prefs;
import me.ele.wp.common.commonutils.ProcessUtils;

@SuppressWarnings("WeakerAccess")
public abstract class ForegroundTracker {

    /**
     * the key used to persist and restore the timestamp of going to the background
     */
    private static final String TIMESTAMP_KEY = "BROUGHT_TO_BACKGROUND_TIMESTAMP";

    /**
     * Counts activities created and not yet destroyed; onAppExit fires when it drops back to 0.
     */
    private volatile int startedCount;

    /**
     * Launcher class name, looked up once by getLauncherClassName and then reused.
     */
    private String activityClassName;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            startedCount++;
            // Only the launcher activity triggers onFirstActivityCreated, and it does so each time
            // it is created.
            if (activity.getClass().getName().equals(getLauncherClassName(activity))) {
                onFirstActivityCreated(activity);
            }
        }

        public final void onActivityResumed(Activity activity) {
            long timestamp = Prefs.getLongOr(TIMESTAMP_KEY, -1L);
            // A stored -1 means nothing is pending. Example: saved at 10000 ms and resumed at
            // 16500 ms gives a bgInterval of 6500.
            if (timestamp > 0) {
                if (!activity.getClass().getName().equals(getLauncherClassName(activity))) {
                    // skip the callback when the app returns to foreground via the launcher activity
                    onReturnToForeground(activity, System.currentTimeMillis() - timestamp);
                }
                // just remove it out after the first activity in the app is resumed
                Prefs.putLong(TIMESTAMP_KEY, -1L);
            }
        }

        public final void onActivityStopped(Activity activity) {
            try {
                // Both ProcessUtils checks can throw the checked exceptions caught below; any
                // failure skips both the timestamp and the hook.
                if (ProcessUtils.isMainProcess(activity) && ProcessUtils.isInBackground(activity)) {
                    // when the app goes to background,
                    // persist the timestamp immediately and notify the subclass to handle it
                    Prefs.putLong(TIMESTAMP_KEY, System.currentTimeMillis());
                    onEnterBackground(activity);
                }
            } catch (ProcessUtils.AppProcessInfoException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        public void onActivityDestroyed(Activity activity) {
            startedCount--;
            // For example, two activities created and both destroyed brings the count to 0 and
            // calls onAppExit.
            if (startedCount == 0) {
                onAppExit();
            }
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        // Uses the class of the package's launch intent, or the alias target when the launcher
        // entry is an activity-alias. If the lookup fails, for example because there is no launch
        // intent, it falls back to the LauncherActivity class name.
        public String getLauncherClassName(Context context) {
            if (activityClassName == null) {
                try {
                    ComponentName cn = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent();
                    activityClassName = cn.getClassName();
                    ActivityInfo info = context.getPackageManager().getActivityInfo(cn, PackageManager.GET_INTENT_FILTERS);
                    if (info.targetActivity != null) {
                        activityClassName = info.targetActivity;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activityClassName == null) {
                    activityClassName = LauncherActivity.class.getName();
                }
            }
            return activityClassName;
        }
    };

    /**
     * Register this with the Application before the first activity is created, or the count and
     * launcher detection will miss that activity.
     */
    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    protected void onFirstActivityCreated(Activity activity) {

    }

    protected void onReturnToForeground(Activity activity, long bgInterval) {

    }

    protected void onAppExit() {

    }

    protected void onEnterBackground(Activity activity) {

    }

}
