/*
 * Callbacks of one download: start, progress updates, failure, and success with the downloaded
 * apk.
 */
package me.ele.upgrademanager;

/**
 * Older listener of the download and install events, see {@link me.ele.upgrademanager.callback.UpgradeCallback}.
 */
@Deprecated
public interface UpgradeEventListener {
    void onStart();

    void onProgress(int progress);

    void onError(Exception e);

    void onSuccess(DownloadedApk downloadedApk);
}
