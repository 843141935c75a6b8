/*
 * Keeps one process-wide lifecycle observer that counts started activities and fires listeners on
 * the 0→1 and 1→0 transitions. The first registerForegroundChanged call installs the callbacks on
 * its application; later calls only add listeners and ignore their application argument. Listeners
 * are added under the instance lock and notified from a copy, so a listener may register another
 * during a notification.
 */
package me.ele.wp.casino.prewarm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app comes to the foreground (first activity started) and goes to
 * the background (last activity stopped).
 */
public class BackgroundUtil {

    public interface ForegroundChangeListener {
        void onForeground(boolean isForeground);
    }

    private static final BackgroundUtil INSTANCE = new BackgroundUtil();

    private final List<ForegroundChangeListener> listeners = new ArrayList<>();
    /**
     * Set once, so there is a single lifecycle observer however many listeners register.
     */
    private boolean registered = false;
    private int startedActivities = 0;

    public static BackgroundUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void registerForegroundChanged(Application application, ForegroundChangeListener listener) {
        listeners.add(listener);
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value. Going from 0 to 1 is the foreground
                // event, while a second activity starting (1→2) notifies nobody.
                if (startedActivities++ == 0) {
                    notifyForeground(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The > 0 guard skips stops of activities started before registration. The count
                // never goes below zero, and such a stop fires no background event.
                if (startedActivities > 0 && --startedActivities == 0) {
                    notifyForeground(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void notifyForeground(boolean isForeground) {
        List<ForegroundChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        // Called outside the lock. A listener added during this loop is not called until the next
        // change.
        for (ForegroundChangeListener listener : copy) {
            listener.onForeground(isForeground);
        }
    }
}
