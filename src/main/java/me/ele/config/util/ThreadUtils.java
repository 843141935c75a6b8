package me.ele.config.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One main-thread handler and one five-thread scheduled pool, shared by every caller.
 */
public class ThreadUtils {
    private static Handler mainHandler =
        new Handler(Looper.getMainLooper());
    private static ScheduledThreadPoolExecutor backgroundExecutor =
        new ScheduledThreadPoolExecutor(5);

    /**
     * Removes pending posts of this exact runnable. A run that has already started is not stopped.
     */
    public static void cancelMainTask(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, int delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runInBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    /**
     * The delay is in milliseconds.
     */
    public static void runInBackgroundDelayed(final Runnable runnable, int delay) {
        backgroundExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    public static void cancelBackgroundTask(Runnable runnable, int delayMillis) {
        backgroundExecutor.remove(runnable);
    }
}
