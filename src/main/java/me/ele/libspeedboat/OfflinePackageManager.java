/*
 * Coordinates the offline web-package feature as a process-wide singleton. init validates a
 * Builder, copies its values into the shared Speedboat settings, sets up monitoring and an OkHttp
 * client, and builds a PackageRepository, a PackageUpdater and an OfflineManager cache; it then
 * registers a push hook that triggers updates. updatePackage runs the fetcher and routes its
 * callbacks two ways: to the cache on the main thread and to the registered listeners. A failed
 * global-config load schedules a growing retry. fetchResource serves a stored response from the
 * cache. updatePackage, fetchResource and clearCache do nothing until init has finished.
 */
package me.ele.libspeedboat;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;


import me.ele.config.freya.IndexConfig;
import me.ele.libspeedboat.util.MainThread;
import me.ele.libspeedboat.util.PushCostTracker;
import me.ele.libspeedboat.util.ToastBatcher;
import me.ele.libspeedboat.cache.OfflineManager;
import me.ele.libspeedboat.cache.PackageCacheUtils;
import me.ele.libspeedboat.download.PackageRepository;
import me.ele.libspeedboat.model.DownloadResult;
import me.ele.libspeedboat.model.GlobalConfig;
import me.ele.libspeedboat.model.PackageMonitorEvent;
import me.ele.libspeedboat.model.ResResult;
import me.ele.wp.apfanswers.APFAnswers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action0;

public class OfflinePackageManager {

    /**
     * Static so the retry task and the push callback can reach it; assigned by init.
     */
    protected static Context appContext;
    private static OfflinePackageManager instance;
    /**
     * Shared by the repository, the fetcher and updatePackage. In debug mode it is the caller's or
     * the default client with a body-logging interceptor added.
     */
    private static OkHttpClient httpClient;

    /**
     * Set once init's setup is done but before the push hook is registered. It guards
     * updatePackage, fetchResource and clearCache.
     */
    private static boolean initialized;
    private PackageUpdater packageFetcher;
    private OfflineManager packageCache;
    private Gson gson;
    private ToastBatcher toaster;

    /**
     * Number of consecutive null global configs. It drives the retry delay and goes back to zero
     * on the first non-null config.
     */
    private int retryCount = 0;
    /**
     * Posted on the main thread by handleGlobalConfig. If the network is down it returns without
     * rescheduling, so no further retry happens until updatePackage is called some other way, for
     * example by the push hook.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            if (!FileHelper.isNetworkConnected(appContext)) {
                Log.w("web-offline", "network is not connected");
                return;
            }
            updatePackage();
        }
    };

    /**
     * The callback list is created here rather than in init, so listeners can be added before init
     * runs.
     */
    private OfflinePackageManager() {
        listeners = new FileHelper.CallbackList(1);
    }

    /**
     * Lazily creates the single instance; synchronized so that two concurrent first calls cannot
     * create two instances.
     */
    public static synchronized OfflinePackageManager getInstance() {
        if (instance == null) {
            instance = new OfflinePackageManager();
        }
        return instance;
    }

    public static boolean isDebug() {
        return Speedboat.offlineEnabled;
    }

    public void setDebug(boolean b) {
        Speedboat.offlineEnabled = b;
    }

    private FileHelper.CallbackList listeners;

    public void addListener(FileHelper.PackageCallback packageCallback) {
        listeners.add(packageCallback);
    }

    public void removeListener(FileHelper.PackageCallback packageCallback) {
        listeners.remove(packageCallback);
    }

    public OfflineManager getCache() {
        return packageCache;
    }

    /**
     * Must run before any update or lookup. Context, appId, appKey and appVersion are required,
     * and a missing or empty one throws before any state changes; channel, httpClient and the log
     * listener may be null.
     */
    public void init(Builder builder) {
        if (builder.context == null) {
            throw new RuntimeException("context can NOT be NULL");
        }
        if (TextUtils.isEmpty(builder.appId)) {
            throw new RuntimeException("appid can NOT be NULL");
        }
        if (TextUtils.isEmpty(builder.appKey)) {
            throw new RuntimeException("appKey can NOT be NULL");
        }
        if (TextUtils.isEmpty(builder.appVersion)) {
            throw new RuntimeException("appVersion can NOT be NULL");
        }

        // The Builder values are copied into the static Speedboat fields under the names those
        // fields carry, and later code reads them from there, not from the Builder.
        appContext = builder.context;
        Speedboat.productName = builder.appId;
        Speedboat.osName = builder.appKey;
        Speedboat.sdkVersion = builder.appVersion;
        Speedboat.deviceUuid = builder.channel;
        Speedboat.debugEnabled = builder.debug;

        // init monitor
        APFAnswers.setDebugEnable(Speedboat.debugEnabled);
        // The cast throws unless the context's application context is an Application.
        APFAnswers.init((Application) appContext.getApplicationContext());
        APFAnswers answers = new APFAnswers();
        answers.setSdk("speedboat", "1.0");
        Speedboat.setAnswers(answers);

        IndexConfig.getInstance().init(appContext, builder.appKey, builder.appVersion);

        OkHttpClient client;
        if (builder.httpClient != null) {
            client = builder.httpClient;
        } else {
            client = FileHelper.createHttpClient();
        }

        // newBuilder derives a separate client, so a caller-supplied client is not changed; only
        // the stored copy logs bodies.
        if (Speedboat.debugEnabled) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(@NonNull String message) {
                    SpeedboatLog.debug("web-offline", message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient = client.newBuilder().addInterceptor(logging).build();
        } else {
            httpClient = client;
        }

        // The Builder interval is stored in Speedboat.lastUpdateTime, and the app metadata fields
        // below are read again from the context on every init.
        Speedboat.lastUpdateTime = builder.interval;
        Speedboat.region = "offline-plugin.example";
        Speedboat.appVersion = FileHelper.getAppVersion(builder.context);
        Speedboat.appName = FileHelper.getAppName(builder.context);
        Speedboat.channel = FileHelper.getChannel(builder.context);
        Speedboat.deviceId = FileHelper.getDeviceId(builder.context);
        Speedboat.tracker = builder.tracker;
        SpeedboatLog.setLogger(builder.listener);
        Speedboat.trackingEnabled = builder.autoDownload;

        gson = new Gson();

        // The directory at Speedboat.appVersion must exist before the fetcher and cache use it.
        // createDir throws if it cannot be made, which aborts init.
        PackageRepository repository = new PackageRepository(appContext, httpClient);
        repository.createDir(Speedboat.appVersion);

        packageFetcher = new PackageUpdater(appContext, repository, httpClient, gson);
        packageCache = new OfflineManager(appContext, repository);
        // The cache is cleared on every init, before initialized becomes true.
        packageCache.clearCache();

        // The toast batcher exists only in debug mode, which is why showDebugInfo checks it for
        // null.
        if (Speedboat.debugEnabled) {
            toaster = new ToastBatcher(appContext);
        }

        Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_SDK_INIT));
        initialized = true;

        // Registered after initialized is set, so any updatePackage triggered by a push passes the
        // init check.
        PushCostTracker.register(appContext, "speedboat_offline_deploy", new Action0() {
            @Override
            public void call() {
                SpeedboatLog.debug("web-offline", "msg push, updatePackage ");
                updatePackage();
            }
        });
    }

    /**
     * Gate for both updatePackage and fetchResource: when false, no fetch starts and every lookup
     * returns null.
     */
    public boolean isUpdateEnabled() {
        return Speedboat.enabled;
    }

    public void setUpdateEnabled(boolean enable) {
        Speedboat.enabled = enable;
    }

    public void setPatchEnabled(boolean enable) {
        Speedboat.forceUpdate = enable;
    }

    public void clearCache() {
        if (!initialized) {
            SpeedboatLog.error("web-offline", "WebPackageManager is not init!!!");
            return;
        }
        PackageCacheUtils.clearFileCacheInBackground(appContext);
    }

    /**
     * Runs on the main thread. Removing any pending retry first keeps at most one retry queued.
     * Each consecutive null config adds 3000 ms to the delay, capped at 30000 ms: failures 1, 2
     * and 10 wait 3000, 6000 and 30000 ms, and the eleventh computes 33000, which is capped to
     * 30000. A non-null config tracks how many retries it took, if there were any, and resets the
     * count.
     */
    private void handleGlobalConfig(GlobalConfig config) {
        MainThread.handler.removeCallbacks(retryTask);
        if (config == null) {
            retryCount++;
            long time = retryCount * 3000;
            if (time > 30000) {
                time = 30000;
            }
            SpeedboatLog.warn("web-offline", "retry request global config: " + time);
            MainThread.postDelayed(retryTask, time);
        } else {
            if (retryCount > 0) {
                Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_RETRY_REQ_CONFIG)
                        .setValue(String.valueOf(retryCount)));
            }
            retryCount = 0;
        }
    }

    /**
     * Starts one fetch cycle through PackageUpdater. Cache work is posted to the main thread, but
     * listeners are notified directly on the calling thread, so a listener can see a config or
     * result before the cache has applied it.
     */
    public void updatePackage() {
        if (!initialized) {
            SpeedboatLog.error("web-offline", "WebPackageManager is not init!!!");
            return;
        }
        if (!isUpdateEnabled()) {
            return;
        }
        FileHelper.PackageCallback callback = new FileHelper.PackageCallback() {

            @Override
            public void onConfigLoaded(final Object globalConfig) {
                // handleGlobalConfig and updateConfig run in that order inside one posted task, so
                // the retry state is settled before the cache receives a config that may be null.
                final GlobalConfig config = (GlobalConfig) globalConfig;
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        handleGlobalConfig(config);
                        packageCache.updateConfig(config);
                    }
                });
                listeners.dispatchConfig(config);
            }

            @Override
            public void onNext(final Object item) {
                final DownloadResult result = (DownloadResult) item;
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful result that has package info goes to the cache; failed
                        // or null results still reach the listeners below.
                        if (result != null && result.info != null)

                        {
                            // 全量下载或者patch单个包成功
                            if (result.success) {
                                packageCache.preparePackage(result.info);
                            }
                        }

                    }
                });
                listeners.dispatchNext(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listeners.dispatchError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                listeners.dispatchCompleted();
            }
        };
        packageFetcher.updatePackage(httpClient, Speedboat.region, gson, callback);
    }

    /**
     * Returns null when not initialized, when disabled, or when the cache has no match or no
     * stream for the host and url. Only a hit is shown in debug mode and tracked, with the time
     * spent in findResponse and the file path.
     */
    @Nullable
    public ResResult fetchResource(String host, String url) {
        SpeedboatLog.debug("web-offline", "fetch: " + host + ", method: " + url);
        if (!initialized) {
            SpeedboatLog.error("web-offline", "WebPackageManager is not init!!!");
            return null;
        }
        if (!isUpdateEnabled()) {
            return null;
        }

        Stopwatch stopwatch = Stopwatch.start();
        ResResult result = packageCache.findResponse(host, url);
        if (result == null || result.stream == null) {
            return null;
        }
        showDebugInfo(result);
        Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_READ_PKG_FILE_COST, result.pkgInfo)
                .setValue(stopwatch.getElapsed())
                .addParam("url", result.filePath));
        return result;
    }

    /**
     * Debug-only toast showing the plugin id and version (blank when pkgInfo is null) and the url
     * path, queued with 2000.
     */
    private void showDebugInfo(ResResult result) {
        if (Speedboat.debugEnabled && toaster != null) {
            String version = result.pkgInfo != null
                    ? result.pkgInfo.pluginId + "    " + result.pkgInfo.version
                    : "";
            String msg = version + "\n" + result.urlPath;
            toaster.enqueue(msg, 2000);
        }
    }

    /**
     * Unset fields default to zero, null or false, except two: tracker defaults to
     * ITracker.LOGGING_TRACKER, and autoDownload defaults to true and is copied to
     * Speedboat.trackingEnabled.
     */
    public static class Builder {

        protected long interval;
        protected OkHttpClient httpClient;
        protected Context context;
        protected String channel;
        protected String appVersion;
        protected String appId;
        protected String appKey;
        protected ITracker tracker = ITracker.LOGGING_TRACKER;
        protected LogDelegate listener;
        protected boolean debug;
        protected boolean autoDownload = true;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setHttpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAutoDownload(boolean autoDownload) {
            this.autoDownload = autoDownload;
            return this;
        }

        public Builder setListener(LogDelegate logger) {
            this.listener = logger;
            return this;
        }

        public Builder setTracker(ITracker tracker) {
            this.tracker = tracker;
            return this;
        }

        /**
         * Stored by init into Speedboat.lastUpdateTime; the default is 0.
         */
        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setContext(@NotNull Context context) {
            this.context = context;
            return this;
        }
    }

}
