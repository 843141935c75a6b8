/*
 * Holds the process-wide push client and the settings that must reach it in the right order.
 * Settings made before init are kept in static state. init, gated by the feature flag, registers
 * activity and network tracking, builds the client, applies the stored account as alias and starts
 * it. After init, the setters forward to the live client.
 */
package me.ele.mt.taco;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import me.ele.mt.taco.b.ActivityTracker;
import me.ele.mt.taco.b.FeatureFlags;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.internal.TacoEnv;
import me.ele.mt.taco.internal.TacoQueryEnv;
import me.ele.mt.taco.internal.bootstrap.NoOpTaco;
import me.ele.mt.taco.internal.bootstrap.TacoFactory;
import me.ele.mt.taco.internal.interactor.OkHttpNonPersistentInteractor;
import me.ele.mt.taco.internal.receiver.NetworkChangeReceiver;
import me.ele.sdk.taco.TacoSocketManager;

/**
 * Entry point of the push SDK. setEnabled/setDebug/setAccount may come before init; init builds
 * the client (TacoFactory) once and starts it, a later init switches its environment and
 * credentials. Until init, getInstance() is the client that does nothing.
 */
public final class Taco {

    /**
     * Starts as the no-op client so getInstance has a client before init. Volatile, so a client
     * published by init is seen by other threads without locking.
     */
    private static volatile ITaco instance = NoOpTaco.instance;
    /**
     * True only when the factory returned a real client. If it returned the no-op one, this stays
     * false and a later init runs the full setup again.
     */
    private static volatile boolean initialized = false;
    /**
     * Read and written only inside the synchronized methods setAccount, init and reset.
     */
    private static String account;

    private Taco() {
    }

    public static void setEnabled(boolean enabled) {
        FeatureFlags.setEnabled(enabled);
        // Before init there is nothing to stop; the flag alone then makes a later init return
        // early.
        if (!enabled && initialized) {
            instance.stop();
        }
    }

    public static boolean isEnabled() {
        return FeatureFlags.isEnabled();
    }

    public static void setDebug(boolean debug) {
        TacoLogger.setDebug(debug);
    }

    /**
     * The account pushes are addressed to (the client's alias).
     */
    public static synchronized void setAccount(String account) {
        Taco.account = account;
        // Before init the account is only stored; init applies it as alias before start.
        if (initialized) {
            instance.setAlias(account);
        }
    }

    /**
     * @param secondary also deliver notifications while the app is in the background (else they
     *                  wait until an activity starts)
     */
    public static synchronized void init(Application application, TacoEnv env, String appKey, String appSecret, boolean secondary) {
        // Checked first, so a disabled SDK records nothing, not even the secondary flag or the
        // query environment.
        if (!FeatureFlags.isEnabled()) {
            TacoLogger.debug("taco disabled, init skipped");
            return;
        }
        FeatureFlags.setSecondaryEnabled(secondary);
        // Runs on every init, including a repeated one, so the query API follows the newly chosen
        // environment.
        OkHttpNonPersistentInteractor.setEnv(TacoQueryEnv.of(env));
        if (initialized) {
            instance.switchEnv(env, appKey, appSecret);
            return;
        }
        TacoEnv.setEnv(env);
        ActivityTracker.getInstance().register(application);
        NetworkChangeReceiver.register(application);
        // The identity check on the next line is how a build that returned the no-op client is
        // detected.
        instance = new TacoFactory().createTaco(application, appKey, appSecret);
        initialized = instance != NoOpTaco.instance;
        // Applied before start, so start runs with the alias already set.
        if (account != null) {
            instance.setAlias(account);
        }
        instance.start();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static ITaco getInstance() {
        return instance;
    }

    /**
     * Forgets the account: the alias is cleared here and on the server.
     */
    public static synchronized void reset() {
        account = null;
        if (initialized) {
            instance.addCallback(ITaco.TacoCallback.EMPTY);
        }
    }

    /**
     * Passes the application's trim level on: the socket goes to background mode when the UI is
     * hidden.
     */
    public static void onTrimMemory(int level) {
        // Ignored before init, so the socket manager is not touched until a client exists.
        if (initialized) {
            TacoSocketManager.getInstance().onMemoryLevel(level);
        }
    }

    /**
     * Whether the platform can tell if the user allows the app's notifications.
     */
    public static class PushSupport {
        public static boolean isSupported(Context context) {
            // KITKAT is API level 19; a null context always gives false.
            return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }
    }

    /**
     * Whether the platform has notification channels.
     */
    public static class ChannelSupport {
        public static boolean isSupported(Context context) {
            // O is API level 26.
            return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }
    }
}
