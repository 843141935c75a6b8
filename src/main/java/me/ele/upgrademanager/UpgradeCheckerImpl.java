/*
 * Requester for lifecycle-driven checks. It passes available version info to
 * UpgradeLifecycleImpl.acceptInfo and returns that method's boolean, and it calls
 * onSessionDeferred on the same object when each request finishes.
 */
package me.ele.upgrademanager;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

class UpgradeCheckerImpl extends UpgradeRequester {

    final UpgradeLifecycleImpl outer;

    UpgradeCheckerImpl(UpgradeLifecycleImpl outer, UpgradeManager upgradeManager, OkHttpClient httpClient, Gson gson) {
        super(upgradeManager, httpClient, gson);
        this.outer = outer;
    }

    @Override
    protected boolean onUpgradeAvailable(@NonNull AppVersionInfo info, @NonNull UpgradeRequest param) {
        return outer.acceptInfo(info, param);
    }

    @Override
    protected void onRequestFinished(UpgradeRequest param) {
        outer.onSessionDeferred(param);
    }
}
