/*
 * Receives the progress of one patch download and its outcome as a file, an error or a cancel.
 */
package me.ele.patch.download;

import java.io.File;

/**
 * Events of one patch file download.
 */
public interface DownloadCallback {
    void onProgressChanged(int progress);

    void onSuccess(File file);

    void onFailure(Throwable t);

    void onCancelled();
}
