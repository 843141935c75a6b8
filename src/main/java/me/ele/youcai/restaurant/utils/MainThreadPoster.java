/*
 * Static helper that queues Runnables on one shared Handler bound to the main Looper, always with
 * a fixed 300 ms delay, so nothing runs synchronously.
 */
package me.ele.youcai.restaurant.utils;

import android.os.Handler;
import android.os.Looper;

final public class MainThreadPoster {

    private MainThreadPoster() {
    }

    public final static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void postToMainThread(Runnable runnable) {
        MAIN_HANDLER.postDelayed(runnable, 300);
    }
}
