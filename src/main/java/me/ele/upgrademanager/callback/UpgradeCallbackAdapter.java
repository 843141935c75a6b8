package me.ele.upgrademanager.callback;

import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;

/**
 * This class receive all events which will happened during the upgrade process
 */
public abstract class UpgradeCallbackAdapter implements UpgradeCallback {

    /**
     * Every event is a no-op, so a subclass overrides only the events it needs.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int percentage) {
    }

    @Override
    public void onSuccess(DownloadedApk apkFile) {
    }

    @Override
    public void onError(UpgradeError error) {
    }
}
