/*
 * Runs one offline-package update cycle. It fetches the global config, persists it and prunes
 * cached packages, downloads the listed packages, then reports each download result to tracking
 * and to the caller's callback. The chain runs on RxJava's IO scheduler and delivers results on
 * the Android main thread. An AtomicBoolean stops a second call from starting while a cycle is in
 * flight; the flag is cleared only when the stream completes or fails.
 */
package me.ele.libspeedboat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.libspeedboat.cache.PackageDao;
import me.ele.libspeedboat.cache.PackageDatabase;
import me.ele.libspeedboat.download.PackageRepository;
import me.ele.libspeedboat.model.DownloadResult;
import me.ele.libspeedboat.model.GlobalConfig;
import me.ele.libspeedboat.model.MonitorEvent;
import me.ele.libspeedboat.model.PackageInfo;
import me.ele.libspeedboat.model.PackageMonitorEvent;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 离线包更新
 */

public class PackageUpdater {

    private Context context;
    private PackageRepository repository;
    private PackageDao cacheManager;
    private Gson gson;

    /**
     * Set to true when updatePackage starts a cycle and back to false in onCompleted or onError.
     * While it is true, further calls only log and return.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);

    public PackageUpdater(Context context, PackageRepository repository,
                          OkHttpClient okHttpClient, Gson gson) {
        this.context = context;
        this.gson = gson;
        this.repository = repository;
        this.cacheManager = PackageDatabase.getInstance(context);
    }

    /**
     * 离线包更新
     */
    public void updatePackage(OkHttpClient client, String url, Gson gson, FileHelper.Callback callback) {
        if (updating.get()) {
            SpeedboatLog.warn(Speedboat.LOG_TAG, "update package is working");
            return;
        }
        updating.set(true);
        SpeedboatLog.warn(Speedboat.LOG_TAG, "->updatePackage");
        // doOnNext and the flatMap body run on the IO thread, so callback.onGlobalConfig and the
        // preferences write happen off the main thread.
        Observable.fromCallable(GlobalConfigFetcher.createFetchTask(client, url, gson)).doOnNext(new Action1<GlobalConfig>() {
            @Override
            public void call(GlobalConfig globalConfig) {
                handleConfig(globalConfig);
            }

            public void handleConfig(GlobalConfig globalConfig) {
                // A null config means the fetch failed: persistence and pruning are skipped, but
                // the null is still passed to the callback.
                if (globalConfig != null) {
                    applyGlobalConfig(globalConfig);
                }
                if (callback != null) {
                    callback.onGlobalConfig(globalConfig);
                }
            }
        }).flatMap(new Func1<GlobalConfig, Observable<DownloadResult>>() {
            @Override
            public Observable<DownloadResult> call(GlobalConfig globalConfig) {
                return download(globalConfig);
            }

            public Observable<DownloadResult> download(GlobalConfig globalConfig) {
                if (globalConfig != null) {
                    return repository.download(globalConfig.packages);
                }
                // Emits a single null so the subscriber still gets one onNext and then
                // onCompleted, which clears the updating flag.
                return Observable.just(null);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DownloadResult>() {
            @Override
            public void onNext(DownloadResult downloadResult) {
                SpeedboatLog.debug(Speedboat.LOG_TAG, "updatePackage onNext: " + downloadResult);
                // Null results and results flagged as repeat checks are not tracked, but the
                // callback still receives them.
                if (downloadResult != null && !downloadResult.isRepeatCheck() ) {
                    MonitorEvent event = new PackageMonitorEvent(
                            downloadResult.success ? ITracker.TrackType.TYPE_DOWNLOAD_PACKAGE_SUCCESSED
                                    : ITracker.TrackType.TYPE_DOWNLOAD_PACKAGE_ERR, downloadResult);
                    Speedboat.track(event);
                }
                if (callback != null) {
                    callback.onNext(downloadResult);
                }
            }

            @Override
            public void onCompleted() {
                SpeedboatLog.debug(Speedboat.LOG_TAG, "updatePackage onFinish");
                if (callback != null) {
                    callback.onCompleted();
                }
                // Resetting here and in onError is what allows the next updatePackage call. If the
                // download stream never terminates, further updates stay blocked.
                updating.set(false);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                SpeedboatLog.error(Speedboat.LOG_TAG, "updatePackage error: " + e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
                updating.set(false);
            }
        });
    }

    /**
     * Stores the raw server JSON under "global_config" in the "sp_offline" preferences, the same
     * strings as Speedboat.KEY_GLOBAL_CONFIG and PREFS_NAME, then prunes packages. A config with
     * empty raw JSON is ignored entirely, pruning included.
     */
    private void applyGlobalConfig(GlobalConfig globalConfig) {
        if (globalConfig == null || TextUtils.isEmpty(globalConfig.rawJson)) return;
        context.getSharedPreferences("sp_offline", Context.MODE_PRIVATE)
                .edit().putString("global_config", globalConfig.rawJson).apply();
        cleanPackages(globalConfig.packages);
    }

    /**
     * 清理离线包
     */
    private void cleanPackages(List<PackageInfo> packages) {
        // A non-empty list is handed to deleteAllPackages; a null or empty list only leads to a
        // countPackages call.
        if (packages != null && !packages.isEmpty()) {
            cacheManager.deleteAllPackages(packages);
        } else {
            cacheManager.countPackages();
        }
    }
}
