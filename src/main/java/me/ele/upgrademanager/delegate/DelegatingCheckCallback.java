/*
 * Adapts a UpgradeManager2.DefaultUpgradeCallback to the CheckCallback interface, forwarding
 * onStart, onVersionInfo, onSuccess and onError with their arguments unchanged. A null listener is
 * allowed and turns every event into a no-op. The listener is set once in the constructor and
 * never replaced.
 */
package me.ele.upgrademanager.delegate;

import android.support.annotation.NonNull;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;
import me.ele.upgrademanager.UpgradeManager2;
import me.ele.upgrademanager.callback.CheckCallback;

public class DelegatingCheckCallback implements CheckCallback {
    private UpgradeManager2.DefaultUpgradeCallback listener;

    public DelegatingCheckCallback(
            UpgradeManager2.DefaultUpgradeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(DownloadedApk downloadedApk) {
        if(listener != null){
            listener.onSuccess(downloadedApk);
        }
    }

    @Override
    public void onVersionInfo(@NonNull AppVersionInfo info) {
        if(listener != null){
            listener.onVersionInfo(info);
        }
    }

    @Override
    public void onStart() {
        if(listener != null){
            listener.onStart();
        }
    }

    @Override
    public void onError(UpgradeError e) {
        if(listener != null){
            listener.onError(e);
        }
    }
}
