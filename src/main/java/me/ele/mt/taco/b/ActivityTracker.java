/*
 * Process-wide singleton that watches activity lifecycles through one callback object and notifies
 * listeners when the started-activity count it reports is exactly one. Callers add listeners and
 * call register with the Application. onStarted and onResumed are dispatched over a copy of the
 * listener list, and isInBackground reads the same count.
 */
package me.ele.mt.taco.b;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import me.ele.util.SimpleActivityLifecycleCallbacks;

public class ActivityTracker {

    private static ActivityTracker INSTANCE = new ActivityTracker();
    private final List<TrackerListener> listeners = new ArrayList<>();
    private boolean registered = false;
    private final SimpleActivityLifecycleCallbacks callbacks = new SimpleActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            // The count is read after super has handled the start, and only a count of 1 triggers
            // onStarted; if a second activity starts on top, the count differs and nothing is
            // dispatched.
            int startedActivityCount = getStartedActivityCount();

            if (startedActivityCount == 1) {
                dispatchStarted();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume notifications also go out only while exactly one activity is counted as
            // started.
            int startedActivityCount = getStartedActivityCount();

            if (startedActivityCount == 1) {
                dispatchResumed();
            }
        }
    };

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    private ActivityTracker() {
    }

    public void addListener(TrackerListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * The flag makes repeated calls harmless, so the callbacks are registered at most once.
     */
    public synchronized void register(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public boolean isInBackground() {
        return callbacks.getStartedActivityCount() <= 0;
    }

    private void dispatchResumed() {
        TrackerListener[] trackerListeners = snapshotListeners();

        for (TrackerListener trackerListener : trackerListeners) {
            trackerListener.onResumed();
        }
    }

    private void dispatchStarted() {
        TrackerListener[] trackerListeners = snapshotListeners();

        for (TrackerListener trackerListener : trackerListeners) {
            trackerListener.onStarted();
        }
    }

    /**
     * Copying under the lock lets listeners run outside it, so a listener may call addListener
     * without blocking; listeners added during a dispatch are not called in that round.
     */
    private TrackerListener[] snapshotListeners() {
        synchronized (listeners) {
            return listeners.toArray(new TrackerListener[listeners.size()]);
        }
    }

    public abstract static class TrackerListener {
        public void onStarted() {
        }

        public void onResumed() {
        }
    }
}
