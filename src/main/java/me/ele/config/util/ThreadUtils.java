package me.ele.config.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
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
     * The pool queues its own wrapper of each runnable, so cancelBackgroundTask looks the wrapper up
     * here. Both sides are weak, so finished tasks are not kept.
     */
    private static final Map<Runnable, WeakReference<Future<?>>> backgroundTasks =
        Collections.synchronizedMap(new WeakHashMap<Runnable, WeakReference<Future<?>>>());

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
        backgroundTasks.put(runnable, new WeakReference<Future<?>>(backgroundExecutor.submit(runnable)));
    }

    /**
     * The delay is in milliseconds.
     */
    public static void runInBackgroundDelayed(final Runnable runnable, int delay) {
        backgroundTasks.put(runnable, new WeakReference<Future<?>>(backgroundExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS)));
    }

    /**
     * Removes the pending run of this runnable last passed to runInBackground or
     * runInBackgroundDelayed. A run that has already started is not stopped.
     */
    public static void cancelBackgroundTask(Runnable runnable, int delayMillis) {
        WeakReference<Future<?>> task = backgroundTasks.remove(runnable);
        Future<?> future = task == null ? null : task.get();
        if (future != null) {
            future.cancel(false);
        }
    }
}
