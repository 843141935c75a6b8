/*
 * Runs at most one download at a time, identified by its code in activeCode, and shares it with
 * every caller asking for the same code. start claims activeCode with a compare-and-set and builds
 * the flow: either a verified cached file or a network download via DownloadFlow, run on the io
 * scheduler. It then routes the flow's messages to the shared DownloadCallbackSet. A request with
 * another code cleans up the current handle and tries again. When the flow completes or fails, the
 * subscriber clears the callbacks, resets current and releases activeCode.
 */
package me.ele.upgrademanager.download;

import android.content.Context;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import me.ele.upgrademanager.UpgradeLog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class DownloadManager {
    private final DownloadFlow flow;
    private final DownloadCache cache;

    private final AtomicReference<String> activeCode = new AtomicReference<>(null);
    private final DownloadCallbackSet callbacks = new DownloadCallbackSet();

    /**
     * Handle returned to every caller of the active download; reset to EMPTY when the download
     * finishes or its handle is cleaned up.
     */
    private Cancelable current = Cancelable.EMPTY;

    public DownloadManager(Context context) {
        this.cache = new DownloadCache(context);
        this.flow = new DownloadFlow(context, cache);
    }

    public Cancelable start(final DownloadRequest request) {
        UpgradeLog.log("start download, request: " + request);

        while (true) {
            boolean first = activeCode.compareAndSet(null, request.getCode());
            if (first) {
                // enable must run before createSubscriber registers the first listener, because a
                // disabled callback set drops registrations.
                callbacks.enable();
                Observable<DownloadMessage> messages = buildFlow(request);
                final Subscription sub = messages.subscribe(createSubscriber(request.getListener()));
                current = new Cancelable() {

                    ActiveDownload active = new ActiveDownload(request.isMainThread(),
                            activeCode,
                            callbacks,
                            sub);

                    @Override
                    public boolean isValid() {
                        return active.isValid();
                    }

                    @Override
                    public void cleanUp() {
                        active.cleanUp();
                        // Resets current only if no newer handle has replaced this one.
                        if (current == this) {
                            current = Cancelable.EMPTY;
                        }
                    }
                };
                return current;
            } else if (request.getCode().equals(activeCode.get())) {
                callbacks.register(request.getListener());
                return current;
            } else {
                // Different code: cleans up the current handle, then loops to claim activeCode
                // again.
                current.cleanUp();
                // repeat
            }
        }
    }

    private Observable<DownloadMessage> buildFlow(final DownloadRequest request) {
        // defer checks the cache when the flow is subscribed, on the io thread, not when the flow
        // is built.
        return Observable.defer(new Func0<Observable<File>>() {
            @Override
            public Observable<File> call() {
                return Observable.just(cache.getCompletedFile());
            }
        }).filter(new Func1<File, Boolean>() {
            @Override
            public Boolean call(File file) {
                return file != null;
            }
        }).flatMap(new Func1<File, Observable<DownloadMessage>>() {
            @Override
            public Observable<DownloadMessage> call(File file) {
                if (request.getVerifyHandler().verify(file, request.getCode())) {
                    return Observable.just(DownloadMessage.success(file));
                }
                // A completed file that fails verification is cleared on subscription, before
                // switchIfEmpty starts the network download, so openTarget finds no record and
                // opens a new file.
                return Observable.<DownloadMessage>empty().doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        cache.clear();
                    }
                });
            }
        }).switchIfEmpty(flow.download(request)).subscribeOn(Schedulers.io()).compose(new Observable.Transformer<DownloadMessage, DownloadMessage>() {
            @Override
            public Observable<DownloadMessage> call(Observable<DownloadMessage> observable) {
                // observeOn, with a queue of 128 messages, moves every callback onto the Android
                // main thread.
                if (request.isMainThread()) {
                    return observable.observeOn(AndroidSchedulers.mainThread(), 128); //don't touch it!
                }
                return observable;
            }
        });
    }

    private Subscriber<DownloadMessage> createSubscriber(DownloadCallback callback){
        callbacks.register(callback);
        return new Subscriber<DownloadMessage>() {
            @Override
            public void onCompleted() {
                finish();
            }

            @Override
            public void onError(Throwable e) {
                callbacks.onError(e);
                finish();
            }

            private void finish() {
                callbacks.clearAndDisable();
                // Clearing activeCode lets the next start() claim a new download, so the handle
                // is reset first and never replaces the handle of a download claimed after it.
                current = Cancelable.EMPTY;
                activeCode.set(null);
            }

            @Override
            public void onNext(DownloadMessage message) {
                handleMessage(message);
            }

            public void handleMessage(DownloadMessage msg) {
                // Only SUCCESS and PROGRESS messages reach the callbacks; other types are ignored.
                switch (msg.getType()) {
                    case SUCCESS:
                        callbacks.onSuccess(msg.getFile());
                        break;
                    case PROGRESS:
                        callbacks.onProgress(msg.getProgress());
                }
            }
        };
    }

    /**
     * Deletes the cached file and its record but does not touch a running subscription.
     */
    public void cancel() {
        cache.clear();
    }

    public File getFile() {
        return cache.getCompletedFile();
    }

    public boolean isActive() {
        return activeCode.get() != null;
    }

    /**
     * Code of the cached record, which may differ from the code of the active download.
     */
    public String getCode() {
        return cache.getCode();
    }
}
