/*
 * Keeps a weak reference to the most recently resumed activity and clears it when that activity is
 * destroyed. init unregisters before registering, so calling it twice leaves one registration.
 * getCurrentActivity returns null before any resume, after that activity's destroy, or once the
 * activity has been collected.
 */
package me.ele.wp.common.commonutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Remembers the last resumed activity once registered on the application.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Weak, so the tracker never keeps a finished activity alive.
     */
    private WeakReference<Activity> current;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume replaces the previous reference, so the latest resumed activity wins.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares identity with the tracked activity. Destroying an older activity in the back
        // stack leaves the current one in place.
        if (getCurrentActivity() == activity) {
            current = null;
        }
    }
}
