/*
 * Runs at most one download at a time, keyed by the request's verify code held in reference.
 * handleDownload claims the slot with compareAndSet. A request with the same code joins the
 * listener set and gets the running Cancellable, while a different code cancels the running
 * download and loops to claim the freed slot. createObservable reuses a cached file that still
 * verifies, and otherwise downloads through DownloadFactory on the io scheduler. The subscriber
 * fans events out to CompositeDownloadCallback and resets reference, listeners and cancellable on
 * completion or error.
 */
package me.ele.patch.download;

import android.content.Context;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class DownloadManager {
    /**
     * Null means idle; otherwise it holds the verify code of the running download.
     */
    private final AtomicReference<String> reference = new AtomicReference<>(null);

    private final DownloadFactory downloadFactory;
    private final CompositeDownloadCallback listeners = new CompositeDownloadCallback();

    private final Cache cache;
    private Cancellable cancellable = Cancellable.NONE;

    public DownloadManager(Context context) {
        cache = new Cache(context);
        downloadFactory = new DownloadFactory(context, cache);
    }

    public Cancellable handleDownload(final DownloadRequest request) {
        // Loops because cancel frees the slot only through RealCancellable setting reference to
        // null. Another thread may claim it first, and then the whole decision is retried.
        while (true) {
            if (reference.compareAndSet(null, request.verifyCode())) {
                listeners.open();
                final Subscription subscription = createObservable(request)
                        .subscribe(subscriber(request.listener()));
                // The wrapper resets the manager's cancellable to NONE before delegating, so a
                // later joiner never receives a handle that was already cancelled.
                return cancellable = new Cancellable() {

                    Cancellable inner =
                            new RealCancellable(request.isMain(), reference, listeners, subscription);

                    @Override
                    public boolean isCancelled() {
                        return inner.isCancelled();
                    }

                    @Override
                    public void cancel() {
                        cancellable = Cancellable.NONE;
                        inner.cancel();
                    }
                };
            } else {
                // A matching code shares the running download instead of starting a second one.
                if (request.verifyCode().equals(reference.get())) {
                    listeners.addListener(request.listener());
                    return cancellable;
                } else {
                    cancellable.cancel();
                }
            }
        }
    }

    private Observable<DownloadMessage> createObservable(final DownloadRequest request) {
        return Observable.defer(new Func0<Observable<File>>() {

            @Override
            public Observable<File> call() {
                // Deferred so Cache is read at subscription time on the io thread, not when the
                // chain is assembled.
                return Observable.just(cache.getDownloadedFile());
            }
        }).filter(new Func1<File, Boolean>() {

            @Override
            public Boolean call(File file) {
                return file != null;
            }
        }).flatMap(new Func1<File, Observable<DownloadMessage>>() {

            @Override
            public Observable<DownloadMessage> call(File file) {
                // A cached file that fails verification yields an empty stream that clears the
                // cache on subscribe. Both that case and a null file leave the stream empty, so
                // switchIfEmpty starts a fresh download.
                if (request.handler().verify(file, request.verifyCode())) {
                    return Observable.just(DownloadMessage.success(file));
                } else {
                    return Observable.<DownloadMessage>empty()
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    cache.clear();
                                }
                            });
                }
            }
        }).switchIfEmpty(downloadFactory.call(request))
                .subscribeOn(Schedulers.io())
                .compose(new Observable.Transformer<DownloadMessage, DownloadMessage>() {

                    @Override
                    public Observable<DownloadMessage> call(Observable<DownloadMessage> observable) {
                        if (request.isMain()) {
                            // Hops to the main thread with a 128-message buffer for progress
                            // events.
                            return observable.observeOn(AndroidSchedulers.mainThread(), 128);
                        } else {
                            return observable;
                        }
                    }
                });
    }

    private Subscriber<DownloadMessage> subscriber(DownloadCallback listener) {
        // Registers the first caller's listener; later callers with the same code are added in
        // handleDownload.
        listeners.addListener(listener);
        return new Subscriber<DownloadMessage>() {
            @Override
            public void onCompleted() {
                clearState();
            }

            private void clearState() {
                listeners.clear();
                reference.set(null);
                cancellable = Cancellable.NONE;
            }

            @Override
            public void onError(Throwable e) {
                listeners.onFailure(e);
                clearState();
            }

            @Override
            public void onNext(DownloadMessage message) {
                // SUCCESS only notifies listeners; the state reset happens in onCompleted, which
                // DownloadFactory sends right after.
                switch (message.messageType()) {
                    case PROGRESS:
                        listeners.onProgressChanged(message.progress());
                        break;
                    case SUCCESS:
                        listeners.onSuccess(message.file());
                        break;
                }
            }
        };
    }

    public void clearCache() {
        cache.clear();
    }

    public File getDownloadedFile(){
        return cache.getDownloadedFile();
    }

    public boolean isDownloading(){
        return reference.get() != null;
    }

    public String getVarifyCode(){
        return cache.getCode();
    }
}
