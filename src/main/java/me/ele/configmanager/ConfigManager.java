/*
 * Process-wide holder for the app's online config and for per-SDK configs, backed by a shared
 * Cache. update() runs a one-time init, which registers every RegisteredSdk that has a non-empty
 * version and sets the environment, and then asks ConfigUpdater to fetch using the cached version.
 * Results come back through onConfigRequested, which stores them, replaces the in-memory config,
 * and posts each OnChangedListener on the main thread. Listeners are grouped by SDK, with a null
 * key meaning the app itself. An update is also triggered from the activity lifecycle callback.
 */
package me.ele.configmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.ele.common.Debuger;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.util.SimpleActivityLifecycleCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager implements ConfigUpdater.ConfigRequestedListener {
    private static final String TAG = "ConfigManager";
    private static ConfigEnv env = ConfigEnv.PRODUCTION;
    /**
     * Built eagerly when the class loads. env is declared above it, so the constructor's Cache
     * sees PRODUCTION.
     */
    private static ConfigManager INSTANCE = new ConfigManager((Application) me.ele.foundation.Application.getApplicationContext());
    private static volatile boolean inited = false;
    private final Map<RegisteredSdk, List<OnChangedListener>> listenerMap;
    private final SdkConfigManager sdkConfigManager;
    private final ConfigUpdater updater;
    private final Handler handler;

    private OnlineConfig config;
    private final Cache cache;

    public interface OnChangedListener {
        void onChanged(OnlineConfig configs);
    }

    public static synchronized void init() {
        // Synchronized, with the flag set first, so registration and environment selection run
        // once. Later calls return immediately.
        if (!inited) {
            inited = true;
            for (RegisteredSdk sdk : RegisteredSdk.values()) {
                if (!TextUtils.isEmpty(sdk.getVersion())) {
                    INSTANCE.registerSdk(sdk);
                }
            }

            setEnv(EnvManager.isProduction() ? ConfigEnv.PRODUCTION : ConfigEnv.TESTING);
        }
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigEnv getEnv() {
        return env;
    }

    public static void setEnv(ConfigEnv env) {
        ConfigManager.env = env;
        // Switches the cache to the testing or production store whenever the environment changes,
        // including from init.
        INSTANCE.cache.updateEnv(env == ConfigEnv.TESTING);
    }

    public static void update() {
        init();
        INSTANCE.internalUpdate();
    }

    public static void addOnConfigChangedListener(OnChangedListener listener) {
        addOnConfigChangedListener(FrameworkApp.APP, listener);
    }

    public static void addOnConfigChangedListener(FrameworkApp app, OnChangedListener listener) {
        INSTANCE.internalAddOnConfigChangedListener(app, listener);
    }

    public static void removeOnConfigChangedListener(OnChangedListener listener) {
        removeOnConfigChangedListener(FrameworkApp.APP, listener);
    }

    public static void removeOnConfigChangedListener(FrameworkApp app, OnChangedListener listener) {
        INSTANCE.internalRemoveOnConfigChangedListener(app, listener);
    }

    public static OnlineConfig getConfig(FrameworkApp app) {
        // APP is checked before null, so only other apps go through RegisteredSdk.from. SDK
        // configs are read without forcing a refresh.
        if (app == FrameworkApp.APP) {
            return getConfig();
        }
        if (app == null) {
            throw new NullPointerException("FrameworkApp == null");
        }
        return getInstance().getSdkConfig(RegisteredSdk.from(app), false);
    }

    public static OnlineConfig getConfig() {
        return INSTANCE.internalGetConfig();
    }

    public static String getString(FrameworkApp app, String key, String defaultValue) {
        return getConfig(app).getString(key, defaultValue);
    }

    public static boolean getBoolean(FrameworkApp app, String key, boolean defaultValue) {
        return getConfig(app).getBoolean(key, defaultValue);
    }

    public static int getInt(FrameworkApp app, String key, int defaultValue) {
        return getConfig(app).getInt(key, defaultValue);
    }

    public static long getLong(FrameworkApp app, String key, long defaultValue) {
        return getConfig(app).getLong(key, defaultValue);
    }

    public static double getDouble(FrameworkApp app, String key, double defaultValue) {
        return getConfig(app).getDouble(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getConfig().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getConfig().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getConfig().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getConfig().getLong(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return getConfig().getDouble(key, defaultValue);
    }

    private ConfigManager(Application application) {
        cache = new Cache(application.getApplicationContext(), env == ConfigEnv.TESTING);
        handler = new Handler(Looper.getMainLooper());
        listenerMap = new HashMap<>();
        sdkConfigManager = new SdkConfigManager(cache);
        updater = new ConfigUpdater(sdkConfigManager);
        updater.setConfigRequestedListener(this);

        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The count is read before super.onActivityStarted, and update runs only when it
                // reads zero.
                if (getStartedActivityCount() == 0) {
                    ConfigManager.update();
                }
                super.onActivityStarted(activity);
            }
        });
    }

    public OnlineConfig getSdkConfig(RegisteredSdk sdk, boolean refresh) {
        return sdkConfigManager.configByName(sdk.getSdkName(), refresh);
    }

    public void registerSdk(RegisteredSdk sdk) {
        registerSdk(sdk.getSdkName(), sdk.getVersion());
    }

    public void registerSdk(final String sdkName, final String version) {
        sdkConfigManager.register(sdkName, version);
    }

    private void internalAddOnConfigChangedListener(FrameworkApp app, OnChangedListener listener) {
        if (app == null) {
            throw new NullPointerException("FrameworkApp== null ");
        }
        // The app's own listeners are stored under the null key, which HashMap allows.
        // onConfigRequested later maps that key back to the main config.
        internalAddListener(app == FrameworkApp.APP ? null : RegisteredSdk.from(app), listener);
    }


    private void internalRemoveOnConfigChangedListener(FrameworkApp app, OnChangedListener listener){
        if (app == null) {
            throw new NullPointerException("FrameworkApp== null ");
        }
        internalRemoveListener(app == FrameworkApp.APP ? null : RegisteredSdk.from(app), listener);
    }


    public void addListener(RegisteredSdk sdk, OnChangedListener listener) {
        if(sdk==null){
            throw new NullPointerException("sdk == null");
        }
        internalAddListener(sdk,listener);
    }

    public void removeListener(RegisteredSdk sdk, OnChangedListener listener) {
        if(sdk==null){
            throw new NullPointerException("sdk == null");
        }
        internalRemoveListener(sdk, listener);
    }

    private void internalAddListener(RegisteredSdk sdk, OnChangedListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        List<OnChangedListener> list = listenerMap.get(sdk);
        // The lookup happens outside the lock, and the new list is published under listenerMap's
        // lock. Adds to a list are synchronized on that list, so the same listener added twice is
        // called twice.
        if (list == null) {
            list = new LinkedList<>();

            synchronized (listenerMap) {
                listenerMap.put(sdk, list);
            }
        }

        synchronized (list) {
            list.add(listener);
        }
    }

    private void internalRemoveListener(RegisteredSdk sdk, OnChangedListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        List<OnChangedListener> list = listenerMap.get(sdk);
        if (list != null) {
            synchronized (list) {
                list.remove(listener);
            }
        }
    }

    private OnlineConfig internalGetConfig() {
        // The main config is loaded lazily from the cache under the cache lock, which is the lock
        // that onConfigRequested uses when replacing it.
        if (config == null) {
            synchronized (cache) {
                config = fromJsonString(cache.getConfigString());
            }
        }
        return config;
    }

    private static OnlineConfig fromJsonString(String json) {
        JSONObject jsonObject = null;
        if (json != null) {
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException jse) {
                Debuger.debug(TAG, "got malformed json", jse);
            }
        }
        // Null or malformed JSON yields OnlineConfig.EMPTY, so the getters fall back to their
        // defaults instead of failing.
        return jsonObject == null ? OnlineConfig.EMPTY : new OnlineConfig(jsonObject);
    }

    private void internalUpdate() {
        updater.update(env, cache.getConfigVersion());
    }

    @Override
    public void onConfigRequested(String version, String requestId, String configJson, String sdkConfigJson) {
        synchronized (cache) {
            // A null version stores nothing and keeps the old config. Listeners below are still
            // notified with the current values.
            if (version != null) {
                cache.putConfigVersion(requestId, version, configJson);
                config = fromJsonString(configJson);
                sdkConfigManager.newConfig(sdkConfigJson, false);
            }
        }

        synchronized (listenerMap) {
            for (RegisteredSdk sdk : listenerMap.keySet()) {
                List<OnChangedListener> list = listenerMap.get(sdk);

                // The null key receives the app config. Every other key receives that SDK's
                // config, read without a refresh.
                callListeners(sdk == null ? internalGetConfig() : getSdkConfig(sdk, false), list);
            }
        }
    }

    private void callListeners(final OnlineConfig config, final List<OnChangedListener> list) {
        synchronized (list) {
            for (final OnChangedListener listener : list) {
                // One runnable is posted per listener onto the main looper. Each captures the
                // config object passed in, so all listeners in one round see the same snapshot.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChanged(config);
                    }
                });
            }
        }
    }
}
