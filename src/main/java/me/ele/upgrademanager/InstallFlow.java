/*
 * Hook between a finished download and the install permission request. run forwards to onInstall,
 * whose default starts the chain at once.
 */
package me.ele.upgrademanager;

import android.app.Activity;
import android.content.Context;

/**
 * Runs before the install permission is asked for (Android 8+, see InstallPackageActivity).
 * The default goes straight on; an app overrides onInstall to explain first, then calls
 * actionChain.start() to go on or actionChain.finish() to give up.
 */
public class InstallFlow {

    /**
     * Package-private entry point; the Activity is passed on where onInstall takes a plain
     * Context.
     */
    void run(Activity activity, DownloadedApk apk, ActionChain actionChain) {
        onInstall(activity, apk, actionChain);
    }

    public void onInstall(Context context, DownloadedApk downloadedApk, ActionChain actionChain) {
        // An override must call start or finish on the chain, or the install flow goes no further.
        actionChain.start();
    }
}
