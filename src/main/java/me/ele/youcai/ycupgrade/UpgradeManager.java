/*
 * Wraps the library upgrade manager in an app-wide singleton that holds the Wi-Fi-only setting,
 * the environment, whether the current check is manual, and the last version info found. Each
 * check first sets a permission dialog as the library's install flow, then runs the library check.
 * Its callbacks show toasts on manual checks, launch UpgradeDialog when a version is found or
 * already downloaded, and report to an optional UpgradeCallback. The stored version info is later
 * read by the install dialog and by isForceUpgrade to decide whether the upgrade may be declined.
 */
package me.ele.youcai.ycupgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import me.ele.upgrademanager.ActionChain;
import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.InstallFlow;
import me.ele.upgrademanager.UpgradeEnv;
import me.ele.upgrademanager.UpgradeError;
import me.ele.upgrademanager.callback.CheckCallbackAdapter;

/**
 * App 的 Upgrade 管理
 */
public class UpgradeManager {

    private static final String TAG = "YcUpgradeManager";

    /**
     * volatile lets the double-checked lazy init in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile UpgradeManager instance;
    /**
     * Passed to the library as autoDownloadOnWifi, and also read by shouldAutoShowDialog to decide
     * whether a found version gets a prompt.
     */
    private boolean wifiOnly = true;
    /**
     * Read by the check callbacks when they fire, so it holds the value from the latest
     * checkUpgradeManually or checkUpgradeWithCallback call, which may not be the check that
     * produced the callback.
     */
    private boolean isManualCheck = false;
    private Context context;
    private AppVersionInfo appVersionInfo;
    private UpgradeEnv env;

    private UpgradeManager(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by the
        // singleton; this is also the context later passed to UpgradeDialog.start.
        this.context = context.getApplicationContext();
        me.ele.upgrademanager.UpgradeManager.initialize(this.context);

        // 清空 VmPolicy，不再检测 file:// Uri 暴露
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        // Production until setEnv changes it; the value is read again at each check.
        env = me.ele.upgrademanager.UpgradeEnv.PRODUCTION;
    }

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public static UpgradeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * 设置只在Wifi环境下检测更新
     *
     * @param wifiOnly 是否只在Wifi环境下检测更新
     */
    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    /**
     * 设置当前更新的环境
     *
     * @param env 待更新环境
     */
    public void setEnv(UpgradeEnv env) {
        this.env = env;
    }

    /**
     * 手动更新、忽略Wi-Fi限制
     */
    public void checkUpgradeManually() {
        isManualCheck = true;
        performCheck(null);
    }

    /**
     * 检查更新
     */
    public void checkUpgrade() {
        checkUpgradeWithCallback(null);
    }

    /**
     * 检查更新
     *
     * @param callback 更新检查响应
     */
    public void checkUpgradeWithCallback(final UpgradeCallback callback) {
        isManualCheck = false;
        performCheck(callback);
    }

    private void performCheck(final UpgradeCallback callback) {

        // Set again on every check, so the flow reads appVersionInfo as it is when an install
        // happens. Confirming continues the library's action chain; the Cancel button, offered
        // only for non-forced types, ends it.
        me.ele.upgrademanager.UpgradeManager.setInstallFlow(new InstallFlow() {
            @Override
            public void onInstall(Context context, DownloadedApk downloadedApk, final ActionChain actionChain) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle("应用内更新权限")
                        .setMessage("示例应用需要您的允许才能更新应用版本")
                        .setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                actionChain.start();
                            }
                        });

                // With no version info stored yet, the dialog is treated as non-forced.
                if (appVersionInfo != null && isForceType(appVersionInfo.getUpgradeType())) {
                    builder.setCancelable(false);
                } else {
                    builder.setCancelable(true);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            actionChain.finish();
                        }
                    });
                }

                builder.show();
            }
        });

        me.ele.upgrademanager.UpgradeManager.getRequestBuilder()
                .autoDownloadOnWifi(wifiOnly)
                .env(env)
                .check(new CheckCallbackAdapter() {
                    /**
                     * 未检测到新版本时调用
                     */
                    @Override
                    public void onStart() {
                        Log.d(TAG, "Find No NewVersion.");
                        // Manual checks get a toast and automatic ones stay silent; the callback
                        // receives false with no info.
                        if (isManualCheck) {
                            Toast.makeText(context, R.string.no_new_version, Toast.LENGTH_SHORT).show();
                        }
                        if (callback != null) {
                            callback.onCheckResult(false, null);
                        }
                    }

                    /**
                     * 检测到新版本时调用
                     */
                    @Override
                    public void onVersionInfo(AppVersionInfo appVersionInfo) {
                        Log.d(TAG, "onNewVersion: has new version :: " + appVersionInfo.getVersion());
                        // Stored before the prompt opens so that the install flow and
                        // isForceUpgrade see this version.
                        UpgradeManager.this.appVersionInfo = appVersionInfo;
                        if (shouldAutoShowDialog()) {
                            UpgradeDialog.start(context, UpgradeManager.this.appVersionInfo, false);
                        }
                        if (callback != null) {
                            callback.onCheckResult(true, appVersionInfo);
                        }
                    }

                    /**
                     * 新版本已下载完成
                     */
                    @Override
                    public void onSuccess(DownloadedApk downloadedApk) {
                        Log.d(TAG, "Apk Has Already download.");
                        // Passing true tells UpgradeDialog the file is already present, so no
                        // progress dialog is shown when the user accepts. If no version info has
                        // been stored yet, start ignores the call.
                        UpgradeDialog.start(context, UpgradeManager.this.appVersionInfo, true);
                        if (callback != null) {
                            callback.onCheckResult(true, UpgradeManager.this.appVersionInfo);
                        }
                    }

                    /**
                     * 检测更新时出现错误
                     */
                    @Override
                    public void onError(UpgradeError e) {
                        Log.d(TAG, "Check Failure :: " + e);
                        if (isManualCheck) {
                            Toast.makeText(context, R.string.check_fail, Toast.LENGTH_SHORT).show();
                        }
                        if (callback != null) {
                            callback.onCheckResult(false, null);
                        }
                    }
                });

    }


    private boolean shouldAutoShowDialog() {
        // Example: with wifiOnly true, Wi-Fi connected and an automatic check, this is false ||
        // false || false = false, so no prompt. Off Wi-Fi, with wifiOnly false, or on any manual
        // check it is true.
        return !wifiOnly || !NetworkUtils.isWifiConnected(context) || isManualCheck;
    }

    /**
     * Same mapping as UpgradeDialog.isForceUpdate: unknown types are not forced, and
     * WIFI_FORCE_TYPE is forced only while Wi-Fi is connected at the time of the call.
     */
    private boolean isForceType(String upgradeType) {
        switch (upgradeType) {
            case UpgradeDialog.NORMAL_TYPE:
                // 不强制更新
                return false;
            case UpgradeDialog.FORCE_TYPE:
                // 强制更新
                return true;
            case UpgradeDialog.WIFI_FORCE_TYPE:
                // 仅在Wi-Fi下强制更新
                return NetworkUtils.isWifiConnected(context);
        }
        return false;
    }


    public boolean isForceUpgrade() {
        // False until a check has reported a new version.
        if (appVersionInfo == null) {
            return false;
        }
        return isForceType(appVersionInfo.getUpgradeType());
    }

    public interface UpgradeCallback {
        /**
         * hasUpgrade is true, with the version info, when a version is found or is already
         * downloaded; it is false, with null, when none is found or the check fails.
         */
        void onCheckResult(boolean hasUpgrade, AppVersionInfo appVersionInfo);
    }
}
