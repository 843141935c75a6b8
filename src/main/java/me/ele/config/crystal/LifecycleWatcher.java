/*
 * Registers activity lifecycle callbacks on the Application at construction. When the app goes to
 * the background after a foreground span longer than timeoutMs (60,000 ms by default), it calls
 * TimeoutListener.onTimeout. unregister removes the callbacks again.
 */
package me.ele.config.crystal;

import android.app.Application;
import android.content.Context;

import me.ele.config.util.ActivityLifecycleAdapter;

public class LifecycleWatcher {
    private long timeoutMs;
    private TimeoutListener listener;

    public interface TimeoutListener {
        void onTimeout();
    }

    private final ActivityLifecycleAdapter lifecycleCallbacks = new ActivityLifecycleAdapter() {

        private long startTimeMs = 0;

        @Override
        protected void onForeground(Context context) {
            super.onForeground(context);
            this.startTimeMs = System.currentTimeMillis();
        }

        @Override
        protected void onBackground(Context context) {
            // Example: foreground at t and background at t+90,000 ms exceeds the 60,000 ms default
            // and fires; exactly 60,000 ms does not. With no recorded foreground, startTimeMs is
            // 0, the elapsed time is the whole clock value, and it fires.
            long time = System.currentTimeMillis() - this.startTimeMs;
            if (time <= LifecycleWatcher.this.timeoutMs) {
                // not timed out.
            } else {
                if (LifecycleWatcher.this.listener != null) {
                    // timed out.
                    if (LifecycleWatcher.this.listener != null) {
                        LifecycleWatcher.this.listener.onTimeout();
                    }
                }
            }
            // Reset so that a background event without a new foreground again counts from 0.
            this.startTimeMs = 0;
        }
    };


    private Application application;

    /**
     * LifecycleWatcher
     *
     * @param application {@link Application}
     * @param listener    超时回调
     */
    public LifecycleWatcher(
            Application application,
            TimeoutListener listener) {
        this(application, listener, CrystalConstants.DEFAULT_TIMEOUT_MS);
    }

    public void unregister() {

        if (this.application != null) {
            if (this.application != null) {
                application
                        .unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            }
        }
    }

    /**
     * LifecycleWatcher
     *
     * @param application {@link Application}
     * @param listener    超时回调
     * @param timeoutMs   自定义超时时间
     */
    public LifecycleWatcher(
            Application application, TimeoutListener listener, long timeoutMs) {
        // Listener and timeout are stored before the callbacks are registered, so the first
        // lifecycle event already sees them.
        this.listener = listener;
        this.timeoutMs = timeoutMs;


        this.application = application;
        if (application != null) {
            if (this.application != null) {
                application
                        .registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
            }
        }
    }
}
