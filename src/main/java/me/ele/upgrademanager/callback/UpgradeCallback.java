package me.ele.upgrademanager.callback;

import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;

/**
 * 下载和安装时候的回调
 */
public interface UpgradeCallback {
    /**
     * 开始
     */
    void onStart();

    /**
     * 下载百分比
     *
     * @param percentage 下载百分比, `0` - `100`.
     */
    void onProgress(int percentage);

    /**
     * 下载成功
     *
     * @param downloadedApk 下载好的 apk 文件.
     */
    void onSuccess(DownloadedApk downloadedApk);

    /**
     * 错误
     */
    void onError(UpgradeError e);
}
