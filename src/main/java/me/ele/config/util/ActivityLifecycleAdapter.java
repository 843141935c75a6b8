/*
 * Counts activities that are started but not yet stopped, and fires onForeground when the count
 * leaves 0 and onBackground when it returns to 0. Subclasses override only those two hooks; the
 * other callbacks do nothing.
 */
package me.ele.config.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Lifecycle callbacks that turn activity starts and stops into app foreground/background events:
 * onForeground when the first activity starts, onBackground when the last started one stops.
 */
public class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities that have started and not yet stopped. It is touched only from the
     * lifecycle callbacks.
     */
    private int startedCount;

    protected void onForeground(Context context) {
    }

    protected void onBackground(Context context) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the 0 to 1 step, the first start,
        // reports foreground.
        if (startedCount++ == 0) {
            onForeground(activity.getApplicationContext());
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
        // The guard keeps the count from going below zero when a stop arrives without a counted
        // start, such as for an activity started before these callbacks were registered; that stop
        // is ignored.
        if (startedCount > 0 && --startedCount == 0) {
            onBackground(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
