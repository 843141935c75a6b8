/*
 * Registers itself on the context from ContextHolder for screen-on, screen-off and unlock
 * broadcasts and runs the given action on each one. start and stop are synchronized and guarded by
 * registered, so repeated calls do nothing.
 */
package me.ele.sdk.taco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import me.ele.sdk.taco.context.ContextHolder;

/**
 * Runs its action whenever the screen goes on or off or the user unlocks the device, between
 * start() and stop().
 */
public class ScreenChange extends BroadcastReceiver {

    private final Runnable action;
    /**
     * Guards against registering twice and against unregistering without a prior start.
     */
    private boolean registered = false;

    public ScreenChange(Runnable action) {
        this.action = action;
    }

    public synchronized void start() {
        Context context = ContextHolder.getContext();
        // Without a context nothing is registered and the flag stays false, so a later start can
        // try again.
        if (registered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, filter);
        registered = true;
    }

    public synchronized void stop() {
        Context context = ContextHolder.getContext();
        if (!registered || context == null) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that is ignored and the flag is cleared anyway.
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
        }
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on the thread that delivers the broadcast, which is the main thread for a
        // registration without a handler, so the action should be short.
        action.run();
    }
}
