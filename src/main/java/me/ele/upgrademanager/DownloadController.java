/*
 * Package-private bridge between the upgrade flow and DownloadManager2. It starts an APK download
 * for one version, has the manager check the file against the server's MD5, and relays progress
 * and results to an UpgradeCallback. On success it saves the version name and build number in
 * UpgradeStore, and getDownloadedApk later pairs those with the file the manager reports to
 * rebuild a DownloadedApk. DOWNLOAD and DOWNLOADED statuses are also sent to UpgradeReporter.
 * Cancelling and the downloading check go straight to the manager.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import me.ele.okhttp.OkHttpFactory;
import me.ele.upgrademanager.callback.UpgradeCallback;
import me.ele.upgrademanager.download.Cancelable;
import me.ele.upgrademanager.download.DownloadCallback;
import me.ele.upgrademanager.download.DownloadManager2;
import me.ele.upgrademanager.download.verify.DigestVerifier;
import me.ele.upgrademanager.report.Status;
import me.ele.upgrademanager.report.UpgradeReporter;

/* package */
class DownloadController {

    private DownloadManager2 downloadManager;

    private UpgradeStore store;

    public DownloadController(Context context, UpgradeStore store) {
        this.downloadManager = DownloadManager2.getInstance(context);
        this.store = store;
    }

    /**
     * Returns Cancelable.NONE without starting any transfer when validation fails; by then the
     * error has already been sent to the callback.
     */
    public Cancelable startDownload(boolean autoDownload, final AppVersionInfo info, final UpgradeCallback callback) {
        if (!validateArgs(info.getUrl(), info.getMd5(), callback)) {
            return Cancelable.NONE;
        }

        UpgradeReporter.send(Status.DOWNLOAD, info.getVersionName(), info.getAppBuildNo());
        // The expected MD5 goes to the manager together with an md5 DigestVerifier, so the
        // finished file is checked against the server's hash.
        return downloadManager.download(info.getUrl(), OkHttpFactory.newSdkClient(false, false))
                .setMainThread(true)
                .setCode(info.getMd5())
                .setVerifyHandler(new DigestVerifier("md5"))
                .setUseInternal(true)
                .startWithListener(new DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        callback.onProgress(progress);
                    }

                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onError(UpgradeError.downloadError(t));
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The store is written before the success callback so that a later
                        // getDownloadedApk can attach this version and build number to the file.
                        store.setVersion(info.getVersionName());
                        store.setAppBuildNo(info.getAppBuildNo());
                        UpgradeReporter.send(Status.DOWNLOADED, info.getVersionName(), info.getAppBuildNo());
                        callback.onSuccess(new DownloadedApk(file, info.getMd5(), info.getVersionName(), info.getAppBuildNo()));
                    }
                });
    }

    /**
     * Fails when url or md5 is null or empty, or callback is null. The error goes out through the
     * proxy from UpgradeUtils.createMainThreadProxy; with a null callback it just returns false
     * and reports nothing.
     */
    private boolean validateArgs(String url, String md5, UpgradeCallback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5) || callback == null) {
            if (callback != null) {
                UpgradeUtils.<UpgradeCallback>createMainThreadProxy(UpgradeCallback.class, callback)
                        .onError(UpgradeError.downloadError(new IllegalArgumentException("url or md5 is illegal")));
            }
            return false;
        }
        return true;
    }

    public void cancelDownload() {
        downloadManager.cancel();
    }

    /**
     * 传入值与下载记录的md5不一致时，取消下载并丢弃已下载的apk
     */
    public void cancelIfMismatch(String currentVersion) {
        // Cancels on a null argument as well as on any value that differs from the manager's
        // stored md5.
        if (currentVersion == null || !currentVersion.equals(downloadManager.getMd5())) {
            cancelDownload();
        }
    }

    /**
     * 检查当前下载的文件，清除无效的文件
     */
    public DownloadedApk getDownloadedApk() {
        File file = downloadManager.getDownloadedFile();
        String md5 = downloadManager.getMd5();

        // A missing file returns null. A file that no longer matches the recorded md5 is cancelled
        // through the manager and also gives null. Version and build number come from the store,
        // not from the file.
        if (file != null) {
            DigestVerifier verifier = new DigestVerifier("md5");
            if (verifier.verify(file, md5)) {
                return new DownloadedApk(file, md5, store.getVersion(), store.getAppBuildNo());
            } else {
                cancelDownload();
            }
        }
        return null;
    }

    public boolean isDownloading() {
        return downloadManager.isDownloading();
    }
}
