/*
 * Lazily builds one process-wide manager that owns an upgrade store, a download controller sharing
 * that store, a shared request builder, and a lifecycle config that is handed to GrandManager when
 * the instance is created. Every static entry point reaches the instance through getInstance.
 * Update checks are built on the shared builder and end in executeRequest, which passes them to
 * checker. Downloads go straight to the download controller. Once a global listener is set, Grand
 * client state changes and connectivity broadcasts both lead to checkAndNotify.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.mt.grand.GrandClient;
import me.ele.mt.grand.GrandManager;
import me.ele.upgrademanager.callback.CheckCallback;
import me.ele.upgrademanager.callback.CheckCallbackAdapter;
import me.ele.upgrademanager.callback.UpgradeCallback;
import me.ele.upgrademanager.config.BaseUpgradeConfig;
import me.ele.upgrademanager.delegate.DelegatingCheckCallback;
import me.ele.upgrademanager.delegate.DelegatingUpgradeCallback;
import me.ele.upgrademanager.download.Cancelable;

public final class UpgradeManager {

    // singleton instance
    private static volatile UpgradeManager instance;

    // listener for checks triggered by network or Grand client state changes
    private static CheckCallback globalListener;

    private DownloadController downloadController;

    private UpgradeStore store;

    private InstallFlow installFlow = new InstallFlow();

    private UpgradeRequest.Builder requestBuilder;

    UpgradeRequester checker;

    /**
     * Counts every request passed to executeRequest; only whether a request is the first one is
     * ever tested.
     */
    private AtomicInteger requestCount = new AtomicInteger(0);

    /**
     * Given to GrandManager.init in the constructor, and receives the options passed to
     * setRequestConfig.
     */
    private BaseUpgradeConfig lifecycle;

    /**
     * The debug flag is stored as the shared builder's autoDownloadOnWifi setting, so it affects
     * only checks built from that builder after this call.
     */
    static void setDebug(boolean debug) {
        getInstance().requestBuilder.autoDownloadOnWifi(debug);
    }

    static void setEnv(UpgradeEnv upgradeEnv) {
        getInstance().requestBuilder.env(upgradeEnv);
    }

    static Cancelable checkForUpdate(UpgradeManager2.DefaultUpgradeCallback defaultUpgradeCallback) {
        return getInstance().requestBuilder.check(new DelegatingCheckCallback(defaultUpgradeCallback));
    }

    /**
     * Each value is converted with String.valueOf, so a null value is sent as the text "null"; a
     * null map sends an empty condition set.
     */
    static Cancelable checkForUpdate(Map<String, ?> parameters, UpgradeManager2.DefaultUpgradeCallback defaultUpgradeCallback) {
        Map<String, String> conditions = new HashMap<>();
        if (parameters != null) {
            for (Map.Entry<String, ?> entry : parameters.entrySet()) {
                conditions.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // The conditions are set on the shared builder only for the single check issued below.
        getInstance().requestBuilder.customConditions(conditions);
        Cancelable cancelable = checkForUpdate(defaultUpgradeCallback);
        // the shared builder's later checks go out without these conditions
        getInstance().requestBuilder.customConditions(new HashMap<String, String>());
        return cancelable;
    }

    static boolean isDownloading() {
        return getInstance().downloadController.isDownloading();
    }

    static Cancelable downloadApk(final AppVersionInfo info, final UpgradeEventListener listener) {
        return downloadApk(true, info, new DelegatingUpgradeCallback(listener));
    }

    public static DownloadedApk getDownloadedApk() {
        return getInstance().downloadController.getDownloadedApk();
    }

    static InstallFlow getInstallFlow() {
        return getInstance().installFlow;
    }

    public static Cancelable downloadApk(final AppVersionInfo info, final UpgradeCallback listener) {
        return downloadApk(true, info, listener);
    }

    public static Cancelable downloadApk(boolean autoDownload, final AppVersionInfo info, final UpgradeCallback listener) {
        return getInstance().startDownload(autoDownload, info, listener);
    }

    public static UpgradeRequest.Builder getRequestBuilder() {
        return getInstance().createRequestBuilder();
    }

    /**
     * A null flow is ignored and the current one stays in place.
     */
    public static void setInstallFlow(InstallFlow checker) {
        if (checker != null) {
            getInstance().installFlow = checker;
        }
    }

    /**
     * Null options are ignored, so the lifecycle keeps its previous options.
     */
    public static void setRequestConfig(UpgradeRequestConfig options) {
        if (options != null) {
            getInstance().lifecycle.setOptions(options);
        }
    }

    /**
     * 多次调用之后，以最后config的为准
     */
    public static void setGlobalListener(CheckCallback listener) {
        // The state listener and network receiver are registered only when the first non-null
        // listener arrives. Later calls just replace the listener, and setting null afterwards
        // leaves the receiver registered while checkAndNotify then does nothing.
        if (globalListener == null && listener != null) {
            GrandManager.getInstance().getClient().setStateListener(new GrandClient.StateListener() {
                @Override
                public void onStateChanged(boolean isReady) {
                    // A check runs when the Grand client reports that it is not ready.
                    if (!isReady) {
                        UpgradeManager.getInstance().checkAndNotify();
                    }
                }
            });
            registerNetworkReceiver(Application.getApplicationContext());
        }
        globalListener = listener;
    }

    public static void cancelDownload() {
        getInstance().cancelDownloadTask();
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; the context of any
     * later call is ignored.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager(UpgradeUtils.nonNullContext(context));
                }
            }
        }
    }

    static UpgradeManager getInstance() {
        // Calls initialize with null, so if nothing has initialized the manager yet, creation
        // depends on what nonNullContext returns for null, and the constructor throws if that is
        // null.
        initialize(null);
        return instance;
    }

    private UpgradeManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        store = new UpgradeStore(context);
        downloadController = new DownloadController(context, store);
        requestBuilder = new UpgradeRequest.Builder(this);
        lifecycle = new UpgradeLifecycleImpl(this, context, BaseValueProvider.singleGson());
        GrandManager.getInstance().init(lifecycle);
    }

    private static void registerNetworkReceiver(@NonNull Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new UpgradeNetworkReceiver(), filter);
    }

    Cancelable startDownload(boolean autoDownload, AppVersionInfo info, final UpgradeCallback listener) {
        // Both arguments are required, and the check runs before any download work starts.
        if (info == null || listener == null) {
            throw new IllegalArgumentException("AppVersionInfo == null || DownloadListener == null");
        }
        return doDownload(autoDownload, info, listener);
    }

    Cancelable doDownload(boolean autoDownload, AppVersionInfo info, final UpgradeCallback listener) {
        return downloadController.startDownload(autoDownload, info, listener);
    }

    /**
     * Returns a fresh builder on each call, so settings made on it do not change the shared
     * requestBuilder used by the static check methods.
     */
    UpgradeRequest.Builder createRequestBuilder() {
        return new UpgradeRequest.Builder(this);
    }

    Cancelable executeRequest(UpgradeRequest param) {
        // The counter is incremented for every request before the tag is tested. Only the very
        // first request is swallowed with Cancelable.NONE, and only if its tag is a
        // BaseUpgradeConfig. For example, with count 1 and such a tag the call returns NONE, while
        // with count 2 and the same tag the request goes to checker. If the first request has some
        // other tag, it still uses up that first slot.
        if (requestCount.incrementAndGet() == 1 && param.getTag() instanceof BaseUpgradeConfig) {
            return Cancelable.NONE;
        }
        return checker.startUpgrade(param);
    }

    void cancelDownloadTask() {
        downloadController.cancelDownload();
    }

    /**
     * The download controller decides whether the current download matches currentVersion and
     * cancels it if not.
     */
    void discardIfMismatch(String currentVersion) {
        downloadController.cancelIfMismatch(currentVersion);
    }

    void checkAndNotify() {
        // Runs only while checker has not responded and a global listener is set. The check goes
        // through the shared builder, so it carries that builder's current env and auto-download
        // settings.
        if (!checker.hasResponded() && globalListener != null) {
            requestBuilder.check(globalListener != null ? globalListener : new CheckCallbackAdapter() {
            });
        }
    }
}
