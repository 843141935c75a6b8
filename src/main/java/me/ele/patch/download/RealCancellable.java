/*
 * Cancels a running download. It unsubscribes the Rx chain, clears the shared listeners and frees
 * DownloadManager's slot, then sends onCancelled to a copy of the listeners taken before clearing.
 * If main-thread callbacks were requested and cancel runs elsewhere, onCancelled is posted to the
 * main thread. Once the subscription is unsubscribed, further calls do nothing.
 */
package me.ele.patch.download;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

class RealCancellable implements Cancellable {
    private Subscription subscription;
    private boolean main;
    private AtomicReference<String> reference;
    private CompositeDownloadCallback listener;

    public RealCancellable(boolean main,
                           AtomicReference<String> reference,
                           CompositeDownloadCallback listener,
                           Subscription subscription) {
        this.main = main;
        this.reference = reference;
        this.subscription = subscription;
        this.listener = listener;
    }

    @Override
    public boolean isCancelled() {
        return subscription.isUnsubscribed();
    }

    @Override
    public void cancel() {
        if (!subscription.isUnsubscribed()) {
            // The copy must be taken first, because clear() below empties the set shared with
            // DownloadManager.
            final CompositeDownloadCallback cloned = listener.cloneSelf();
            subscription.unsubscribe();
            listener.clear();
            reference.set(null);
            if (main && Looper.myLooper() != Looper.getMainLooper()) {
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        cloned.onCancelled();
                    }
                });
            } else {
                cloned.onCancelled();
            }
        }
    }
}
