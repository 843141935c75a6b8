/*
 * Settings the app supplies for lifecycle-driven checks. UpgradeLifecycleImpl reads the path,
 * extra headers and environment when building a request, and passes the result to onVersionInfo.
 * Subclasses must implement onVersionInfo and may override the defaults.
 */
package me.ele.upgrademanager;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

import me.ele.foundation.EnvManager;

public abstract class UpgradeRequestConfig {

    /**
     * 请求的路径，默认是/upgrade，用户可以重写该方法确定请求的路径
     */
    public UpgradeEnv.Path getPath() {
        return UpgradeEnv.Path.LATEST;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public UpgradeEnv getEnv() {
        // Asks EnvManager on each call, so the choice follows whatever environment is current at
        // request time.
        return EnvManager.isProduction() ? UpgradeEnv.PRODUCTION : UpgradeEnv.TESTING;
    }

    /**
     * 检查到更新之后的回调
     */
    @MainThread
    public abstract void onVersionInfo(@NonNull AppVersionInfo versionInfo);
}
