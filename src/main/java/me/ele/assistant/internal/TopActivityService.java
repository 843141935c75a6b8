/*
 * Accessibility service that reports which window comes to the foreground. While connected it
 * exposes itself through a static instance. A listener registered on that instance receives the
 * package and class name of each window state change, joined by a newline, and is told when the
 * service unbinds.
 */
package me.ele.assistant.internal;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

public class TopActivityService extends AccessibilityService {
    public interface ActivityListener {
        void onTopActivityChanged(Context context, String activityName);

        void onServiceUnbound(Context context);
    }

    /**
     * Set on connect and cleared on unbind, so it is null whenever the service is not connected.
     */
    private static TopActivityService instance;

    private ActivityListener listener;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Only window state changes are reported, and only once a listener has been set.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && listener != null) {
            listener.onTopActivityChanged(
                    TopActivityService.this,
                    event.getPackageName() + "\n" + event.getClassName()
            );
        }
    }

    @Override
    public void onInterrupt() {
        // no need.
    }

    @Override
    protected void onServiceConnected() {
        instance = this;
        super.onServiceConnected();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared before the listener runs, so getInstance already returns null inside
        // onServiceUnbound.
        instance = null;
        if (listener != null) {
            listener.onServiceUnbound(TopActivityService.this);
        }
        return super.onUnbind(intent);
    }

    public static TopActivityService getInstance() {
        return instance;
    }

    public void setListener(ActivityListener listener) {
        this.listener = listener;
    }
}
