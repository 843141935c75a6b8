/*
 * Receives the lifecycle of one file transfer: start, percentage progress, the finished file, or
 * the failure.
 */
package me.ele.upgrademanager.download;

import java.io.File;

/**
 * Events of one file download.
 */
public interface DownloadCallback {
    void onStart();

    void onProgress(int percentage);

    void onSuccess(File file);

    void onError(Throwable t);
}
