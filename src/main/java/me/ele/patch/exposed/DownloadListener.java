/*
 * Public counterpart of DownloadCallback with the same four events, each named with a Download
 * prefix except progress.
 */
package me.ele.patch.exposed;

import java.io.File;

/**
 * Listener of AndurilPatch.download: progress, then success (the verified file), failure or
 * cancel.
 */
public interface DownloadListener {
    void onProgressChanged(int progress);

    void onDownloadCancelled();

    void onDownloadFailure(Throwable throwable);

    void onDownloadSuccess(File file);
}
