/*
 * Check callback for checks issued by UpgradeLifecycleImpl. It overrides only onVersionInfo, which
 * it forwards to the app's UpgradeRequestConfig; the outer reference is stored but not read.
 */
package me.ele.upgrademanager;

import android.support.annotation.NonNull;

import me.ele.upgrademanager.callback.CheckCallbackAdapter;

class LifecycleCheckCallback extends CheckCallbackAdapter {

    final UpgradeLifecycleImpl outer;
    final UpgradeRequestConfig options;

    LifecycleCheckCallback(UpgradeLifecycleImpl outer, UpgradeRequestConfig options) {
        this.outer = outer;
        this.options = options;
    }

    @Override
    public void onVersionInfo(@NonNull AppVersionInfo versionInfo) {
        this.options.onVersionInfo(versionInfo);
    }
}
