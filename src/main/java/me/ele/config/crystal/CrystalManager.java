/*
 * Process-wide entry point that owns the settings, the data manager and the per-module change
 * callbacks. init needs an Application context and registers the caller's callback every time, but
 * builds settings and data only once. That one-time setup also subscribes to push updates through
 * IndexConfig and starts a LifecycleWatcher that refetches after a long foreground span. Changed
 * keys arrive from ConfigRepository through notifyListener, which calls the one callback stored
 * under that group name. Status codes go to every callback that also implements
 * ConfigCore.IntCallback.
 */
package me.ele.config.crystal;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatFlagsException;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.config.ConfigCore;
import me.ele.config.FileUtils;
import me.ele.config.freya.IndexConfig;
import me.ele.config.freya.ObserverListener;

@Deprecated
public final class CrystalManager {
    private static CrystalManager instance;
    private static String TAG = "CrystalImp";

    /**
     * Static, so the one-time setup in init runs once per process; compareAndSet keeps concurrent
     * init calls from both running it.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private ConfigSettings settings;
    private CrystalDataManager dataManager;
    /**
     * One callback per key; registerListener keeps the first one registered for a key.
     */
    private HashMap<String, ConfigCore.KeysCallback> listeners
            = new HashMap<>();

    /**
     * Handles IndexConfig updates for CONFIG_KEY. The data is split at semicolons: the first part
     * is a uuid and the second is the payload. Messages without a semicolon are ignored, and the
     * payload goes to the data manager's fetcher.
     */
    private ObserverListener observer = new ObserverListener() {
        @Override
        public void observerUpData(String key, Object object) {
            if (CrystalConstants.CONFIG_KEY.equals(key) && getSettings() != null) {
                String data = (String) object;
                if (!TextUtils.isEmpty(data) && data.contains(";")) {
                    String uuid = data.split(";", -1)[0];
                    String lastUuid = FileUtils.getUuid(getSettings().getContext());
                    String newJson = data.split(";", -1)[1];
                    // "uuid;" names no config url, so there is nothing to fetch.
                    if (!TextUtils.isEmpty(newJson)) {
                        applyNetConfig(newJson);
                    }
                }
            }
        }
    };

    /**
     * Lazily created under synchronization, so it never returns null; settings and the data
     * manager stay null until init.
     */
    public static synchronized CrystalManager getInstance() {
        if (instance == null) {
            instance = new CrystalManager();
        }
        return instance;
    }

    public void init(ConfigCore.InitBuilder builder) throws IllegalFormatFlagsException  {

        Log.d(TAG,System.currentTimeMillis() + "init");

        // Non-Application contexts are rejected before anything is registered, since the lifecycle
        // watcher registers callbacks on the Application.
        if (!(builder.getContext() instanceof Application)) {
            throw new IllegalFormatFlagsException("need Application context");
        }
        // Runs on every init call, keyed by the app's module (its process, the default module id):
        // changed keys are notified by their module, as ConfigCore.registerListener callers key
        // theirs. A second callback for the same module is ignored.
        registerListener(builder.getProcess(), builder.getExtra());
        if (initialized.compareAndSet(false, true)) {
            initData(builder); // 所有数据先加载好

            initIndex(); // 注册推送监听

            initLifecycleWatcher(); // 注册 lifecycle 监听
        }
    }

    private void initIndex() {
        if (getSettings() == null) {
            return;
        }
        IndexConfig.getInstance()
                .init(getSettings().getContext(), getSettings().getAppKey(),
                        getSettings().getAppCodeVersion());
        IndexConfig.getInstance().registerIndexHandler(getSettings().getContext(),
                CrystalConstants.CONFIG_KEY, observer);
    }

    private LifecycleWatcher lifecycleWatcher = null;

    private void initLifecycleWatcher() {
        if (getSettings() != null && getSettings().getContext() instanceof Application) {
            if (null == this.lifecycleWatcher) {
                // The timeout callback reads the preload flag when it fires, so a later change of
                // that flag still takes effect.
                this.lifecycleWatcher = new LifecycleWatcher((Application) getSettings()
                        .getContext(),
                        new LifecycleWatcher.TimeoutListener() {
                            @Override
                            public void onTimeout() {
                                if (settings != null && settings.isPreloadEnabled()) {
                                    loadNetConfig();
                                }
                            }
                        });
            }
        }
    }

    /*初始化数据 - start*/

    private void initData(ConfigCore.InitBuilder initBuilder) {

        Log.d(TAG,System.currentTimeMillis() + "initData");

        // Settings are built before the data manager because every ConfigModule captures
        // CrystalManager's settings in its constructor, and DefaultConfigLoader reads the cache
        // directory from them. The manager field is assigned before its init runs so its loaders
        // can reach it through getDataManager.
        if (settings == null) {
            this.settings = new ConfigSettings(initBuilder);
        }
        if (dataManager == null) {
            this.dataManager = new CrystalDataManager();
            this.dataManager.init(initBuilder);
        }

        Log.d(TAG,System.currentTimeMillis() + "initData end");

    }

    public boolean isInitialized() {
        return initialized.get();
    }

    public ConfigSettings getSettings() {
        return settings;
    }

    /*初始化数据 - end*/

    public CrystalDataManager getDataManager() {
        return dataManager;
    }

    public <T> T getValue(@NonNull String key, Class<T> type) {
        // Returns null before init; after init the grey, flat and asset lookups of
        // ConfigRepository apply.
        return getDataManager() != null ? getDataManager().getValue(key, type) : null;
    }

    public void registerListener(String key, ConfigCore.KeysCallback keysCallback) {

        Log.d(TAG,System.currentTimeMillis() + "registerNotifyListener");

        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (null == keysCallback) {
            return;
        }

        if (listeners == null) {
            return;
        }

        if (listeners.containsKey(key)) {
            return;
        }
        listeners.put(key, keysCallback);
    }

    public void unregisterListener(String key) {

        Log.d(TAG,System.currentTimeMillis() + "unregisterNotifyListener");

        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (listeners == null) {
            return;
        }

        if (!listeners.containsKey(key)) {
            return;
        }
        listeners.remove(key);
    }

    public void notifyListener(String key, HashSet<String> keys) {
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        // key is the group name of a changed group:name key; groups without a registered callback
        // are skipped.
        if (!listeners.containsKey(key)) { // 该监听 并未注册
            return;
        }

        ConfigCore.KeysCallback callBack = listeners.get(key);
        callBack.onKeysChanged(keys);

    }

    public void notifyStatus(int status) {
        // Every registered callback that also implements IntCallback receives the status, whatever
        // its key.
        for (ConfigCore.KeysCallback configKeysCallback : listeners.values()) {
            if (configKeysCallback instanceof ConfigCore.IntCallback) {
                ((ConfigCore.IntCallback) configKeysCallback).onStatus(status);
            }
        }
    }

    public void setEnv(@ConfigCore.Sensitive String env) {

        if (getSettings() == null) {
            return;
        }

        // An unchanged env does nothing. A new env triggers refresh, which clears the uuid so the
        // new env's config can replace the old snapshot, and reads the cache file named after the
        // new env.
        if (getSettings().getEnv().equals(env)) { // 设置相同的相同跳出
            return;
        }
        getSettings().setEnv(env);
        if (getDataManager() != null) {
            getDataManager().refresh();
        }
    }

    public void setPushKey(String pushKey) {
        if (getSettings() == null) {
            return;
        }
        if (getSettings().getPushKey().equals(pushKey)) {
            return;
        }
        // Only stores the key; nothing is refetched.
        getSettings().setPushKey(pushKey);
    }

    /**
     * @param conditions 格式 key=value
     */
    public void addConditions(HashMap<String, String> conditions) {
        // Needs init to have created the data manager first, as applyNetConfig and loadNetConfig
        // below do; conditions affect grey rule matching on later reads.
        getDataManager().addConditions(conditions);
    }

    private void applyNetConfig(String netConfigJson) {
        getDataManager().setNetConfigJson(netConfigJson);
    }

    public void loadNetConfig() {
        getDataManager().loadNetConfig();
    }


}
