/*
 * UpgradeEventListener whose callbacks all do nothing, for callers that must pass a listener but
 * need no download events.
 */
package me.ele.upgrademanager;

@Deprecated
public class NoOpUpgradeListener implements UpgradeEventListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onSuccess(DownloadedApk downloadedApk) {

    }
}
