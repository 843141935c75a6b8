/*
 * Adapts an UpgradeEventListener to UpgradeCallback, forwarding onStart, onProgress, onSuccess and
 * onError with their arguments unchanged. When the listener given to the constructor is null,
 * every event is silently dropped.
 */
package me.ele.upgrademanager.delegate;

import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;
import me.ele.upgrademanager.UpgradeEventListener;
import me.ele.upgrademanager.callback.UpgradeCallback;

public class DelegatingUpgradeCallback implements UpgradeCallback {
    private UpgradeEventListener listener;

    public DelegatingUpgradeCallback(UpgradeEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(int percentage) {
        if(listener != null){
            listener.onProgress(percentage);
        }
    }

    @Override
    public void onSuccess(DownloadedApk downloadedApk) {
        if(listener != null){
            listener.onSuccess(downloadedApk);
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
