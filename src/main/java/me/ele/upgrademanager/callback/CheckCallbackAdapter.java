/*
 * Gives every CheckCallback event an empty body, so a subclass overrides only the events it needs;
 * the class adds no state of its own.
 */
package me.ele.upgrademanager.callback;

import android.support.annotation.NonNull;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;

public abstract class CheckCallbackAdapter implements CheckCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onVersionInfo(@NonNull AppVersionInfo info) {
    }

    @Override
    public void onSuccess(DownloadedApk apkFile) {
    }

    @Override
    public void onError(UpgradeError error) {
    }

}
