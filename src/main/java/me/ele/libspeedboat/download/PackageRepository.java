/*
 * Turns package descriptions into verified, unzipped packages on local storage. For each package
 * it reuses an existing zip whose md5 matches. Otherwise, when Speedboat.forceUpdate is set, it
 * downloads a binary patch against an older zip of the same plugin and applies it, falling back to
 * a full download if any patch step fails. Downloads run as DownloadTask callables on a dedicated
 * network HandlerThread, and md5 checks, patching and unzipping run on a second work thread. Every
 * per-package failure becomes an unsuccessful DownloadResult, so one bad package does not end the
 * combined stream.
 */
package me.ele.libspeedboat.download;

import android.content.Context;
import android.os.HandlerThread;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.ITracker;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.SpeedboatLog;
import me.ele.libspeedboat.Stopwatch;
import me.ele.libspeedboat.util.StorageUtils;
import me.ele.libspeedboat.util.TextUtil;
import me.ele.libspeedboat.cache.PackageCacheUtils;
import me.ele.libspeedboat.model.DownloadResult;
import me.ele.libspeedboat.model.PackageInfo;
import me.ele.libspeedboat.model.PackageMonitorEvent;
import me.ele.wp.android.libbsdiff.BSDiffUtils;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 支持全量下载和增量 PATCH
 */

public class PackageRepository {

    /**
     * Attempt limit handed to DownloadTask for full downloads only; patch downloads use the
     * constructor without it.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * Response header whose value is checked against the md5 of the downloaded patch file.
     */
    private static final String HEADER_MD5 = "x-oss-meta-md5";
    private static final String HEADER_ALLOW_ORIGIN = "access-control-allow-origin";
    private static final String HEADER_CACHE_CONTROL = "cache-control";
    private static final String CACHE_MAX_AGE_VALUE = "max-age=31536000";

    private final Context context;

    private final OkHttpClient client;

    private HandlerThread networkThread;

    private HandlerThread workThread;


    /**
     * Both threads start here and serve all downloads of this repository: the network thread runs
     * the blocking DownloadTask calls, and the work thread runs the file steps after them.
     */
    public PackageRepository(Context context, OkHttpClient client) {
        this.context = context;
        this.client = client;
        networkThread = new HandlerThread("speedboat_download_network");
        networkThread.start();
        workThread = new HandlerThread("speedboat_download_work");
        workThread.start();
    }

    /**
     * Synchronized so concurrent callers do not both attempt mkdirs. An existing path is accepted;
     * a failed creation is tracked and then thrown as a RuntimeException.
     */
    public synchronized void createDir(String path) {
        File file = new File(path);
        if (!file.exists() && !file.mkdirs()) {

            Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_CREATE_DIR_ERR).addParam("value", path));

            throw new RuntimeException("create dir failed: " + file.getAbsolutePath());
        }
    }

    /**
     * Emits one DownloadResult per package, merged with flatMap. Since downloadPackage never
     * errors, the stream completes after the last package, and an empty collection completes at
     * once.
     */
    public Observable<DownloadResult> download(Collection<PackageInfo> packages) {
        return Observable.from(packages)
                .flatMap(new Func1<PackageInfo, Observable<? extends DownloadResult>>() {
                    @Override
                    public Observable<? extends DownloadResult> call(PackageInfo pkgInfo) {
                        return downloadPackage(pkgInfo);
                    }
                });
    }

    /**
     * errorTracker(null) only logs; the error is then replaced by a failed result that carries the
     * error message.
     */
    private Observable<DownloadResult> downloadPackage(final PackageInfo info) {
        return fetchPackage(info)
                .doOnError(errorTracker(null))
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends DownloadResult>>() {
                    @Override
                    public Observable<? extends DownloadResult> call(Throwable throwable) {

                        DownloadResult result = new DownloadResult(info, false,
                                throwable != null ? throwable.getMessage() : "");

                        if (throwable != null) {
                            throwable.printStackTrace();
                        }

                        return Observable.just(result);
                    }

                });
    }

    /**
     * A zip that already exists, is non-empty and matches info.md5 is reported as a success
     * flagged as a repeat check, without being unzipped again.
     */
    private Observable<DownloadResult> fetchPackage(PackageInfo info) {
        File file = PackageCacheUtils.getPackageZipFile(info);

        if (StorageUtils.isNonEmptyFile(file) && FileHelper.isMd5Match(file, info.md5)) {

            SpeedboatLog.warn("web-offline", "package file is valid: " + info.getKey());

            DownloadResult result = new DownloadResult(info, true, "success");
            result.setRepeatCheck(true);

            return Observable.just(result);
        }

        if (Speedboat.forceUpdate) {
            // downloadFull is built right away, but its fromCallable task runs only if the patch
            // stream errors and the fallback is subscribed. The patch error is tracked first.
            return patchPackage(info)
                    .doOnError(errorTracker(ITracker.TrackType.TYPE_PATCH_ERROR))
                    .onErrorResumeNext(downloadFull(info));
        }

        return downloadFull(info);
    }

    /**
     * Downloads any url to dest, handing isCacheable to DownloadTask as its response checker; the
     * result is delivered on the work thread.
     */
    public Observable<DownloadResult> downloadFile(String url, File dest) {

        Func1<Response, Boolean> checker = new Func1<Response, Boolean>() {
            @Override
            public Boolean call(Response response) {
                return isCacheable(response);
            }
        };

        DownloadTask task = new DownloadTask(context, client, url, dest, checker);
        return Observable
                .fromCallable(task)
                .subscribeOn(AndroidSchedulers.from(networkThread.getLooper()))
                .observeOn(AndroidSchedulers.from(workThread.getLooper()));
    }

    /**
     * 要求 Cache-Control 包含 "max-age=31536000"，且 access-control-allow-origin 为 *
     */
    private Boolean isCacheable(Response response) {

        // Both headers must be present. Cache-control "public, max-age=31536000" with allow-origin
        // "*" passes, while "max-age=3600", or an allow-origin that names a single origin, fails.
        // Cache-control is matched with contains, so extra directives are allowed, but
        // allow-origin must equal "*" exactly.
        if (null == response || null == response.headers()) {
            return false;
        }

        String realCacheControlValue = response.header(HEADER_CACHE_CONTROL);
        String realAllowOrigin = response.header(HEADER_ALLOW_ORIGIN);

        if (TextUtil.isNotEmpty(realCacheControlValue) && TextUtil.isNotEmpty(realAllowOrigin)
                && realCacheControlValue.contains(CACHE_MAX_AGE_VALUE) && "*".equals(realAllowOrigin)) {
            return true;
        }
        return false;
    }

    /**
     * Needs an older zip of the same plugin and a buildable patch url; if either is missing the
     * result is an error, which fetchPackage answers with a full download. The patch is written
     * under Speedboat.channel, named by the package key plus _diff.
     */
    private Observable<DownloadResult> patchPackage(final PackageInfo info) {
        // 需要有老版本
        final PackageInfo oldInfo = findOldPackage(info);
        if (oldInfo == null) {
            return Observable.error(new RuntimeException("old version package is NOT exists"));
        }
        String url = buildPatchUrl(oldInfo, info);
        if (TextUtil.isEmpty(url)) {
            return Observable.error(new RuntimeException("get patch download url error"));
        }

        final File oldFile = PackageCacheUtils.getPackageZipFile(oldInfo);
        final File newFile = PackageCacheUtils.getPackageZipFile(info);
        final File patchFile = new File(Speedboat.channel, info.getKey() + "_diff");
        DownloadTask task = new DownloadTask(context, client, url, patchFile);
        return Observable
                .fromCallable(task)
                .subscribeOn(AndroidSchedulers.from(networkThread.getLooper()))
                .observeOn(AndroidSchedulers.from(workThread.getLooper()))
                .map(new Func1<DownloadResult, DownloadResult>() {
                    @Override
                    public DownloadResult call(DownloadResult result) {
                        // Without headers the md5 header cannot be read, so the result counts as a
                        // failed download.
                        if (result == null || result.headers == null) {
                            throw new RuntimeException("download patch file failed");
                        }
                        // The stopwatch starts at the download's start time, so the tracked patch
                        // cost covers download, patching and unzipping.
                        Stopwatch stopwatch = Stopwatch.fromMillis(result.startTime);
                        String patchMd5 = result.headers.get(HEADER_MD5);
                        try {
                            // On a mismatch with the header value, verifyMd5 deletes the patch
                            // file before rethrowing.
                            verifyMd5(info, patchMd5, patchFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException("check patch md5 failed", e);
                        }
                        if (!oldFile.exists() || !patchFile.exists()) {
                            throw new RuntimeException("patch failed");
                        }
                        // remove existing new file first
                        if (newFile.exists()) {
                            FileHelper.deleteFile(newFile);
                        }
                        // Parent directories are created so bspatch can write the new zip.
                        File parent = newFile.getParentFile();
                        if (parent != null) {
                            parent.mkdirs();
                        }
                        // call bspatch
                        try {
                            // Rebuilds the new zip from the old zip and the patch. The patch file
                            // is deleted whether this succeeds or throws.
                            if (!BSDiffUtils.patchFiles(oldFile, newFile, patchFile)) {
                                throw new RuntimeException("bs patch failed");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FileHelper.deleteFile(patchFile);
                            throw new RuntimeException("patch failed", e);
                        }
                        FileHelper.deleteFile(patchFile);
                        // check new file md5
                        try {
                            // The rebuilt zip must match the package md5. On a mismatch it is
                            // deleted and the error sends fetchPackage to a full download.
                            verifyMd5(info, info.md5, newFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FileHelper.deleteFile(newFile);
                            throw new RuntimeException("check md5 failed", e);
                        }
                        // decompress new file
                        try {
                            // unzipPackage deletes the zip when extraction fails.
                            unzipPackage(info, newFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException("unzip file failed", e);
                        }

                        SpeedboatLog.debug("web-offline", "download and merge patch success!!!");

                        long elapsed = stopwatch.getElapsed();
                        SpeedboatLog.debug("web-offline", "pkg patch cost: " + elapsed);
                        // The tracked cost carries the old version the patch started from.
                        Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_PKG_PATCH_COST)
                                .setValue(elapsed)
                                .addParam("data", oldInfo.version));

                        return new DownloadResult(info, true, "success");
                    }
                });
    }

    /**
     * Downloads the whole zip with up to MAX_RETRIES attempts, then verifies and unzips it. Any
     * step that throws reaches downloadPackage, which turns it into a failed result.
     */
    private Observable<DownloadResult> downloadFull(final PackageInfo info) {
        final File file = PackageCacheUtils.getPackageZipFile(info);
        DownloadTask task = new DownloadTask(context, client, info.downloadUrl, file, MAX_RETRIES);
        return Observable
                .fromCallable(task)
                .subscribeOn(AndroidSchedulers.from(networkThread.getLooper()))
                .observeOn(AndroidSchedulers.from(workThread.getLooper()))
                .map(new Func1<DownloadResult, DownloadResult>() {
                    @Override
                    public DownloadResult call(DownloadResult result) {
                        if (result == null) {
                            throw new RuntimeException("download patch file failed");
                        }
                        // The retry count is tracked, tagged with the url, for every download that
                        // returns a result, before the md5 check decides success.
                        Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_DOWNLOAD_PACKAGE_RETRY_COUNT)
                                .setValue(result.retryCount)
                                .addParam("error_description", info.downloadUrl));

                        Stopwatch stopwatch = Stopwatch.fromMillis(result.startTime);
                        // check file md5
                        try {
                            verifyMd5(info, info.md5, file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException("check md5 failed", e);
                        }
                        // decompress new file
                        try {
                            unzipPackage(info, file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException("unzip file failed", e);
                        }

                        long elapsed = stopwatch.getElapsed();
                        SpeedboatLog.debug("web-offline", "pkg normal cost: " + elapsed);
                        Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_PKG_NORMAL_COST)
                                .setValue(elapsed));

                        return new DownloadResult(info, true, "success");
                    }
                });
    }

    /**
     * Returns null when either package is missing, the plugin ids differ, a version is empty, or
     * hashing fails. Otherwise, for plugin p moving from version 1.0 to 2.0, the path is p/2.0/1.0
     * followed by the md5 of the text 2.0_1.0_diff.
     */
    private String buildPatchUrl(PackageInfo oldInfo, PackageInfo newInfo) {
        if (oldInfo == null || newInfo == null || !TextUtil.isEqual(oldInfo.pluginId, newInfo.pluginId)) {
            return null;
        }
        if (!TextUtil.isNotEmpty(oldInfo.version) || !TextUtil.isNotEmpty(newInfo.version)) {
            return null;
        }
        String md5;
        try {
            md5 = FileHelper.md5(newInfo.version + "_" + oldInfo.version + "_diff");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder sb = new StringBuilder("https://offline-package.example")
                .append("/")
                .append(newInfo.pluginId)
                .append("/")
                .append(newInfo.version)
                .append("/")
                .append(oldInfo.version)
                .append("/")
                .append(md5);
        return sb.toString();
    }

    /**
     * Looks in the Speedboat.appVersion directory for zips named with the plugin id plus an
     * underscore and ending in .zip. It sorts them by ascending modification time and parses the
     * earliest-modified one back into a PackageInfo. An invalid request or a missing directory
     * gives null.
     */
    private PackageInfo findOldPackage(final PackageInfo info) {
        if (info == null || !info.isValid()) {
            return null;
        }
        File dir = new File(Speedboat.appVersion);
        if (!StorageUtils.isDirectory(dir)) {
            return null;
        }
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith(info.pluginId + "_") && filename.endsWith(".zip");
            }
        });
        List<File> list = Arrays.asList(files);
        if (list != null && list.size() > 0) {
            Collections.sort(list, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.compare(o1.lastModified(), o2.lastModified());
                }
            });
            return PackageInfo.fromFileName(list.get(0));
        }
        return null;
    }

    /**
     * Deletes the file and tracks the mismatch before rethrowing, so the bad file is removed
     * before the next reuse check in fetchPackage.
     */
    private void verifyMd5(PackageInfo info, String md5, File file) throws Exception {
        try {
            FileHelper.verifyMd5(md5, file);
        } catch (Exception e) {
            e.printStackTrace();

            FileHelper.deleteFile(file);
            Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_CHECK_MD5_ERR, info));
            throw e;
        }
    }

    /**
     * Extracts into the package's directory; on failure it removes the zip, tracks the error with
     * the exception and rethrows.
     */
    private void unzipPackage(PackageInfo info, File file) throws Exception {
        File dest = PackageCacheUtils.getPackageDir(info);
        try {
            FileHelper.unzip(file, dest);
        } catch (Exception e) {
            e.printStackTrace();
            FileHelper.deleteFile(file);
            Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_UNZIP_PKG_ERR, info, e));
            throw e;
        }
    }

    /**
     * With a null type the action only logs the message; with a type it also tracks the throwable.
     */
    private Action1<Throwable> errorTracker(final ITracker.TrackType trackType) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (trackType != null) {
                    Speedboat.track(new PackageMonitorEvent(trackType, throwable));
                }
                if (throwable != null) {
                    SpeedboatLog.error("web-offline", throwable.getMessage());
                }
            }
        };
    }
}
