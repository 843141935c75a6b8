/*
 * Gives each DownloadCallback method an empty body, so a subclass overrides only the download
 * events it needs; being abstract, it cannot be instantiated directly.
 */
package me.ele.upgrademanager.download;

import java.io.File;

/**
 * This implementation does nothing.
 */
public abstract class DefaultUpgradeListener implements DownloadCallback {

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onError(Throwable t) {

    }

}
