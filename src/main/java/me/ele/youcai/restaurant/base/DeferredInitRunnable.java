/*
 * Single shared Runnable that forwards to ConfigInitCallback.runDeferredInit wherever a Runnable
 * is expected.
 */
package me.ele.youcai.restaurant.base;

public final class DeferredInitRunnable implements Runnable {
    public static final Runnable INSTANCE = new DeferredInitRunnable();

    private DeferredInitRunnable() {
    }

    @Override
    public void run() {
        ConfigInitCallback.runDeferredInit();
    }
}
