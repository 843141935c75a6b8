/*
 * Gives every DownloadListener callback an empty body, so a caller can extend it and override only
 * the events it needs.
 */
package me.ele.patch.exposed;

import java.io.File;

public class SimpleDownloadListener implements DownloadListener {

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onDownloadCancelled() {
    }

    @Override
    public void onDownloadFailure(Throwable throwable) {
    }

    @Override
    public void onDownloadSuccess(File file) {
    }

}
