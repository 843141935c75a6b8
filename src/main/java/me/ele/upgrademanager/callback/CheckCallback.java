/*
 * Declares the events one version check reports to its caller: a start event, the newer version's
 * info, the finished automatic download, and a failure.
 */
package me.ele.upgrademanager.callback;

import android.support.annotation.NonNull;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;

/**
 * Events of a version check, delivered on the main thread.
 */
public interface CheckCallback {
    /**
     * The server has no newer version.
     */
    void onStart();

    /**
     * A newer version is available.
     */
    void onVersionInfo(@NonNull AppVersionInfo info);

    /**
     * The newer version has been downloaded (auto-download on Wi-Fi).
     */
    void onSuccess(DownloadedApk downloadedApk);

    /**
     * Reports a failed check or a failed download, carried as the SDK's own error type.
     */
    void onError(UpgradeError e);
}
