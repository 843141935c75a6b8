/*
 * Static facade that keeps older entry points working by forwarding each call to the matching
 * static method on UpgradeManager. Checks return the manager's Cancelable, and prepare wraps the
 * download result in a DownloadTask.
 */
package me.ele.upgrademanager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

import me.ele.upgrademanager.callback.CheckCallback;
import me.ele.upgrademanager.download.Cancelable;

/**
 * UpgradeManager的代理类, 仅用于兼容Deprecated的方法
 */
@Deprecated
public class UpgradeManager2 {
    /**
     * Passes the flag unchanged to UpgradeManager.setDebug.
     */
    public static void setSilent(boolean silent) {
        UpgradeManager.setDebug(silent);
    }

    /**
     * Environment chosen here is held by UpgradeManager, not by this class.
     */
    public static void init(@NonNull UpgradeEnv upgradeEnv) {
        UpgradeManager.setEnv(upgradeEnv);
    }

    @Deprecated
    public static DownloadedApk getDownloadedApk() {
        return UpgradeManager.getDownloadedApk();
    }

    public static Cancelable check(@Nullable DefaultUpgradeCallback upgradeCallback) {
        return UpgradeManager.checkForUpdate(upgradeCallback);
    }

    public static Cancelable checkWithConditions(@Nullable Map<String, ?> context,
                                                 @Nullable DefaultUpgradeCallback upgradeCallback) {
        return UpgradeManager.checkForUpdate(context, upgradeCallback);
    }

    /**
     * Always returns the constant 0 and reads no state.
     */
    public static int getVersion() {
        return 0;
    }

    public static boolean isUpgrading() {
        return UpgradeManager.isDownloading();
    }

    /**
     * Calls UpgradeManager.downloadApk at once and wraps whatever it returns in a new
     * DownloadTask, so each call gives a fresh wrapper.
     */
    public static DownloadTask prepare(@NonNull AppVersionInfo appVersionInfo,
                                       @Nullable UpgradeEventListener listener) {
        return new DownloadTask(UpgradeManager.downloadApk(appVersionInfo, listener));
    }

    /**
     * Empty interface that extends CheckCallback, so code written against this older name can be
     * passed straight to UpgradeManager.checkForUpdate.
     */
    @Deprecated
    public interface DefaultUpgradeCallback extends CheckCallback {
    }
}
