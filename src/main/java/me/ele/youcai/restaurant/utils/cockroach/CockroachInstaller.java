/*
 * Sets up crash survival once per process and reports every caught throwable to a single
 * CockroachBaseHandler.
 */
package me.ele.youcai.restaurant.utils.cockroach;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the app alive on crashes: the main thread's loop is restarted after each exception it
 * throws (reported as a bandage exception), and exceptions on other threads go to the handler
 * instead of ending the process.
 */
public final class CockroachInstaller {

    private static boolean installed = false;

    private CockroachInstaller() {
    }

    public static synchronized void install(Context context, final CockroachBaseHandler handler) {
        // The synchronized flag turns later calls into no-ops, so the first handler stays; context
        // is not used.
        if (installed) {
            return;
        }
        installed = true;
        // Posted so the loop runs inside the main looper's current message. A throw from any later
        // message unwinds to this catch; the handler is told, and then Looper.loop() resumes on
        // the same queue. This run never returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        handler.onBandageException(e);
                        handler.onRecovered();
                    }
                }
            }
        });
        // Replaces the default handler for every thread, so the process is not ended by the
        // standard one.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handler.onUncaughtException(thread, throwable);
            }
        });
    }
}
