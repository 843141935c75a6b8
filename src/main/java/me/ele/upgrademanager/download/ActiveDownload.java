/*
 * Bundles the Rx subscription of one running download with the shared active-code reference and
 * its callback set, so that one cleanUp call tears all three down. The subscription's unsubscribed
 * state is the only validity flag, and a cleanUp after that returns at once.
 */
package me.ele.upgrademanager.download;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * The running download of {@link DownloadManager}: cleaning it up stops the transfer, releases
 * the active code and tells its callbacks (on the main thread when the request asked for it).
 * A canceled download is told through onStart, the event the app's UpgradeDialog reads as
 * "download canceled".
 */
class ActiveDownload {
    private final boolean mainThread;
    /**
     * Any other holder of this same reference sees it go to null on clean-up.
     */
    private final AtomicReference<String> activeCode;
    private final DownloadCallbackSet callbacks;
    private final Subscription subscription;

    ActiveDownload(boolean mainThread, AtomicReference<String> activeCode,
                   DownloadCallbackSet callbacks, Subscription subscription) {
        this.mainThread = mainThread;
        this.activeCode = activeCode;
        this.callbacks = callbacks;
        this.subscription = subscription;
    }

    /**
     * True until the subscription is unsubscribed, whether by cleanUp or by anything else that
     * unsubscribes it.
     */
    public boolean isValid() {
        return !subscription.isUnsubscribed();
    }

    public void cleanUp() {
        if (subscription.isUnsubscribed()) {
            return;
        }
        // The snapshot is taken before clearAndDisable empties the set, so the callbacks
        // registered until now still get the cancel notice.
        final DownloadCallbackSet snapshot = callbacks.snapshot();
        subscription.unsubscribe();
        callbacks.clearAndDisable();
        activeCode.set(null);
        // Hops to the main thread only when main-thread delivery was asked for and the caller is
        // on another thread. Otherwise the notice is sent at once on the calling thread.
        if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    snapshot.onStart();
                }
            });
        } else {
            snapshot.onStart();
        }
    }
}
