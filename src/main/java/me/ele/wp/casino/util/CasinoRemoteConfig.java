/*
 * Holds Casino's remote switches as volatile static fields that any thread reads directly, and
 * refreshes them from ConfigCore. init runs once; on a later main-thread turn it registers for key
 * changes of the module and performs a first load. Each load rereads every key and then notifies
 * the listeners added through registerConfigChangedListener. A listener added after a load is told
 * only of later loads, not of values already in place.
 */
package me.ele.wp.casino.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.ele.config.ConfigCore;

/**
 * Casino's switches from remote config (module "me.ele.wp.casino"). Until the first load every
 * switch keeps the default below: nothing downgraded, no prewarm, one Casino/Cronet attempt.
 */
public class CasinoRemoteConfig {

    public interface ConfigChangedListener {
        void onConfigChanged();
    }

    private static final String MODULE = "me.ele.wp.casino";

    /** Attempts through Casino/Cronet (count 0..casinoRetryTimes) before the system client. */
    public static volatile int casinoRetryTimes = 0;
    /** Retries after the first attempt (the served OkHttp chain has no retry count of its own). */
    public static volatile int requestRetryTimes = 1;
    /** Casino's native engine is downgraded: requests go through Cronet when it is there. */
    public static volatile boolean downgradeCasino = false;
    /** Cronet is downgraded: requests go through Casino even for QUIC hosts. */
    public static volatile boolean downgradeCronet = false;
    /**
     * Kept at its default of false until a load reads the key, like every switch here.
     */
    public static volatile boolean enablePostRetry = false;
    /** No request goes through Casino or Cronet at all. */
    public static volatile boolean fullyDowngrade = false;
    /**
     * Starts off and changes only through a load, like the field below.
     */
    public static volatile boolean prewarmEnable = false;
    public static volatile boolean prewarmEnabledInBackground = false;
    /** JSON list of QUIC hosts: [{"host":..,"port":..,"alternatePort":..}]. */
    public static volatile String quicListStr = "";
    /** Request bodies of this many KB or more never go through Casino. */
    public static volatile int requestBodyLimit = 100;

    /**
     * Guarded by its own monitor, separate from the class lock that init holds.
     */
    private static final List<ConfigChangedListener> listeners = new ArrayList<>();
    /**
     * Guarded by the class lock of init. It is set before the post, so a second init never posts
     * twice.
     */
    private static boolean inited = false;

    /**
     * Remote config is set up after Casino (AppInitializer2.init), so the listener is registered
     * and the first load done on the main thread once the current start step is over.
     */
    public static synchronized void init() {
        if (inited) {
            return;
        }
        inited = true;
        // Posting defers the work until the main looper reaches it, even when init itself runs on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConfigCore.registerListener(MODULE, new ConfigCore.KeysCallback() {
                    @Override
                    public void onKeysChanged(HashSet<String> keys) {
                        // Any change in the module reloads every key, not only the changed ones.
                        load();
                    }
                });
                load();
            }
        });
    }

    public static void registerConfigChangedListener(ConfigChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    private static void load() {
        // An exception stops reading midway. Fields read before it keep their new values, later
        // ones keep their old values, and listeners are still notified.
        try {
            // Each current value serves as the default, so a missing key keeps the previous value
            // rather than the initial one. Example: requestRetryTimes is 3 after one load and the
            // key is later removed; it stays 3.
            casinoRetryTimes = ConfigCore.getValueOrDefault(MODULE, "casinoRetryTimes", casinoRetryTimes);
            requestRetryTimes = ConfigCore.getValueOrDefault(MODULE, "requestRetryTimes", requestRetryTimes);
            downgradeCasino = ConfigCore.getValueOrDefault(MODULE, "downgradeCasino", downgradeCasino);
            downgradeCronet = ConfigCore.getValueOrDefault(MODULE, "downgradeCronet", downgradeCronet);
            enablePostRetry = ConfigCore.getValueOrDefault(MODULE, "enablePostRetry", enablePostRetry);
            fullyDowngrade = ConfigCore.getValueOrDefault(MODULE, "fullyDowngrade", fullyDowngrade);
            prewarmEnable = ConfigCore.getValueOrDefault(MODULE, "prewarmEnable", prewarmEnable);
            prewarmEnabledInBackground = ConfigCore.getValueOrDefault(MODULE, "prewarmEnabledInBackground", prewarmEnabledInBackground);
            quicListStr = ConfigCore.getValueOrDefault(MODULE, "quicList", quicListStr);
            requestBodyLimit = ConfigCore.getValueOrDefault(MODULE, "requestBodyLimit", requestBodyLimit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ConfigChangedListener> copy;
        // Copied under the lock, so listeners run without holding it and may register others.
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (ConfigChangedListener listener : copy) {
            // Listeners run on whatever thread called load. That is the main thread for the first
            // load.
            listener.onConfigChanged();
        }
    }
}
