/*
 * Posts runnables to one Handler bound to the main looper, created when the class loads. post
 * queues work for the next turn of the main message loop, and postDelayed queues it after the
 * given milliseconds.
 */
package me.ele.libspeedboat.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
