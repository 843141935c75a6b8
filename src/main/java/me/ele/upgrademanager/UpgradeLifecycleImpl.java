/*
 * Configuration plugged into the Grand lifecycle. init installs an UpgradeCheckerImpl as the
 * manager's checker, using an HTTP client built from the Grand config; onVersionChanged issues a
 * check shaped by the current UpgradeRequestConfig. Tagging that request with this object lets
 * UpgradeManager.executeRequest tell lifecycle checks apart.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import me.ele.common.BaseValueProvider;
import me.ele.mt.grand.GrandConfig;
import me.ele.upgrademanager.config.BaseUpgradeConfig;

class UpgradeLifecycleImpl extends BaseUpgradeConfig {

    final UpgradeManager upgradeManager;

    UpgradeLifecycleImpl(UpgradeManager upgradeManager, Context context, Gson gson) {
        super(context, gson);
        this.upgradeManager = upgradeManager;
    }

    @Override
    public void init(@NonNull GrandConfig grandConfig) {
        upgradeManager.checker = new UpgradeCheckerImpl(this, upgradeManager,
                grandConfig.getClient().createBuilder(true, false).build(), BaseValueProvider.singleGson());
    }

    @Override
    public void onVersionChanged() {
        final UpgradeRequestConfig options = getOptions();

        // The config's headers are sent as customConditions, and the result reaches the config's
        // onVersionInfo through LifecycleCheckCallback.
        new UpgradeRequest.Builder(upgradeManager)
                .tag(this).path(options.getPath()).env(options.getEnv())
                .customConditions(options.getHeaders())
                .check(new LifecycleCheckCallback(this, options));
    }
}
