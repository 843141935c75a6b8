/*
 * Reports foreground and background transitions to registered state listeners, judged by the
 * superclass's started-activity count, where zero or less counts as background. The checks sit on
 * either side of the superclass call: a start is judged by the count before the superclass handles
 * it, and a stop by the count after. So listeners get false when an activity starts from
 * background and true when a stop leaves the count at zero.
 */
package me.ele.mt.grand.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.grand.GrandClient;
import me.ele.util.SimpleActivityLifecycleCallbacks;

public class ActivityLifecycleTracker extends SimpleActivityLifecycleCallbacks {

    private List<GrandClient.StateListener> listeners = new ArrayList<>();

    @Override
    public void onActivityStarted(Activity activity) {
        if (isInBackground()) {
            notifyListeners(false);
        }

        super.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        if (isInBackground()) {
            notifyListeners(true);
        }

    }

    public boolean isInBackground() {
        return getStartedActivityCount() <= 0;
    }

    /**
     * Null is rejected up front so notifyListeners never calls through null; the same listener
     * added twice is called twice.
     */
    public synchronized void addListener(GrandClient.StateListener l) {
        if (l == null) {
            throw new NullPointerException();
        }
        listeners.add(l);
    }

    private synchronized void notifyListeners(boolean isToBackground) {
        for (GrandClient.StateListener l : listeners) {
            l.onStateChanged(isToBackground);
        }
    }

}
