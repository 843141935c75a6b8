/*
 * Builds an Observable that downloads one DownloadRequest into a file, resuming from the cached
 * byte count when DownloadCache hands back a resumable target. call opens the target and runs a
 * blocking OkHttp request, and transfer sizes or seeks the file from the response. copyStream
 * writes the body, saves progress to the cache and emits progress messages. recoverPartial moves a
 * partial file to the cache directory when a write fails. The shared failed flag makes the finally
 * block clear the cache so the next attempt starts over.
 */
package me.ele.upgrademanager.download;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import me.ele.upgrademanager.UpgradeLog;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Executes the downloading flow.
 * <p/>
 * <ol>
 * <li> Check out the downloading file status and decide which position of the file to read the bytes from.</li>
 * <li> Read bytes from the response into the file and send back the progress.</li>
 * <li> Move or copy to the cache if writing fails.</li>
 * <li> Verify the data integrity.</li>
 * <li> Clear if the download fails.</li>
 * </ol>
 */
class DownloadFlow implements Func1 {

    private FileCopier copier;
    private DownloadCache cache;

    public DownloadFlow(Context context, DownloadCache cache) {
        this.cache = cache;
        this.copier = new FileCopier(cache, context);
    }

    public Observable<DownloadMessage> download(final DownloadRequest request) {
        return Observable.create(new Observable.OnSubscribe<DownloadMessage>() {
            DownloadTarget target;
            BufferedSource source;

            boolean failed = false;

            @Override
            public void call(Subscriber<? super DownloadMessage> subscriber) {
                UpgradeLog.log("start actual download--------->");
                try {
                    target = cache.openTarget(request);
                    UpgradeLog.log("download infomation: " + request);

                    // open the Url stream
                    Request.Builder builder = new Request.Builder().get().url(request.getUrl());
                    // Asks only for the missing tail; for example, 4096 stored bytes gives
                    // bytes=4096-.
                    if (target.isResumed()) {
                        builder.addHeader("Range", "bytes=" + cache.getStoredBytes() + "-");
                    }
                    Response response = request.getClient().newCall(builder.build()).execute();
                    UpgradeLog.log("response: " + response);
                    // Any status other than full (200) or partial (206) content sets failed, so
                    // the finally block clears the cache and deletes the partial file.
                    if (response.code() != 200 && response.code() != 206) {
                        failed = true;
                        throw new IOException("Unexpected response: " + response);
                    }

                    if (!subscriber.isUnsubscribed()) {
                        transfer(response.code(), response.body(), subscriber);
                    }
                } catch (IOException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    // The cache is cleared only when a step set failed, which leaves a partial
                    // file resumable after other errors or an unsubscribe.
                    if (failed) {
                        cache.clear();
                    }
                    if (target != null) {
                        UpgradeFiles.closeQuietly(target.getAccessFile());
                    }
                    UpgradeFiles.closeQuietly(source);
                }
            }

            /**
             * Writes the response body to the target file and verifies it.
             */
            private void transfer(int responseCode, ResponseBody body, Subscriber<? super DownloadMessage> subscriber) throws IOException {

                source = body.source();

                InputStream remote = body.byteStream();
                long responseContentLength = body.contentLength();
                // Fresh download: records the file, code and reported length (-1 when unknown),
                // then preallocates when the length is positive. If that fails, a moved file gets
                // one retry.
                if (!target.isResumed()) {
                    cache.begin(target.getFile().getAbsolutePath(), request.getCode(), body.contentLength());
                    if (body.contentLength() > 0) {
                        try {
                            target.getAccessFile().setLength(body.contentLength());
                        } catch (IOException e) {
                            // retry after moving the file to the cache directory
                            if (!recoverPartial()) {
                                failed = true;
                                throw e;
                            }
                            target.getAccessFile().setLength(body.contentLength());
                        }
                    }
                } else {
                    long storedBytes = cache.getStoredBytes();
                    // A 206 response carries only the remainder, so the total is stored plus
                    // remaining, e.g. 4096 + 5904 = 10000. A 200 means the server ignored Range
                    // and sent everything, so the stored bytes are skipped from the stream, and a
                    // short skip fails.
                    if (responseCode == 206 && responseContentLength > 0) {
                        responseContentLength += storedBytes;
                    } else if (responseCode == 200 && storedBytes != remote.skip(storedBytes)) {
                        throw new IOException("ship content error");
                    }
                    cache.setTotalBytes(responseContentLength);
                    // Writing resumes right after the stored bytes, where the remote data now
                    // starts.
                    target.getAccessFile().seek(storedBytes);
                }

                if (!subscriber.isUnsubscribed()) {
                    if (copyStream(subscriber, remote)) {
                        if (request.getVerifyHandler().verify(target.getFile(), request.getCode())) {
                            subscriber.onNext(DownloadMessage.success(target.getFile()));
                            subscriber.onCompleted();
                        } else {
                            // failed stays false here, so the finally block leaves the file and
                            // its record in place.
                            subscriber.onError(new SecurityException("verify file failed"));
                        }
                    }
                }
            }

            private boolean copyStream(Subscriber<? super DownloadMessage> subscriber,
                                       InputStream in)
                    throws IOException {

                byte[] buffer = new byte[8192];

                // Progress counts only this session's bytes. For example, with 4000 of 10000
                // stored and 3000 more read, (7000 - 4000) * 100 / 6000 = 50.
                long totalRead = cache.getStoredBytes();
                long lastPos = cache.getStoredBytes();
                long initialSize = (cache.getTotalBytes() - totalRead);
                int saveChangeThreshold = 5;
                int lastSentValue = 0;

                subscriber.onNext(DownloadMessage.progress(0));

                int read;

                while ((read = in.read(buffer)) != -1) {

                    // On a write error, the partial file is moved and the same buffer is written
                    // once more. A second error, or no way to move the file, sets failed and
                    // rethrows.
                    try {
                        target.getAccessFile().write(buffer, 0, read);
                    } catch (IOException e) {

                        // retry after moving the file to the cache directory
                        if (!recoverPartial()) {
                            failed = true;
                            throw e;
                        }

                        try {
                            // write it again
                            target.getAccessFile().write(buffer, 0, read);
                        } catch (IOException e1) {
                            failed = true;
                            throw e1;
                        }
                    }

                    totalRead += read;

                    // With a known total, the stored count is committed only when the percentage
                    // changes; with an unknown total, it is committed every fifth read.
                    if (cache.getTotalBytes() > 0) {
                        int sentValue = (int) ((totalRead - lastPos) * 100 / initialSize);
                        if (sentValue != lastSentValue) {
                            cache.setStoredBytes(totalRead);
                            subscriber.onNext(DownloadMessage.progress(sentValue));
                            lastSentValue = sentValue;
                        }
                    } else {
                        if (--saveChangeThreshold <= 0) {
                            cache.setStoredBytes(totalRead);
                            saveChangeThreshold = 5;
                        }
                    }

                    if (subscriber.isUnsubscribed()) {
                        return false;
                    }
                }

                // The final count is saved even between thresholds. With an unknown total no
                // percentage was sent, so 100 marks the end.
                cache.setStoredBytes(totalRead);

                if (cache.getTotalBytes() < 0) {
                    subscriber.onNext(DownloadMessage.progress(100));
                }

                return true;
            }

            private boolean recoverPartial() throws IOException {
                // Moving is tried only when the request allows internal storage; copyTo also
                // returns false when the file already sits in the cache directory.
                if (!request.isUseInternal()) {
                    return false;
                }
                boolean result;
                try {
                    result = copier.copyTo(target);
                } catch (IOException e) {
                    failed = true;
                    throw e;
                }
                // The cache records the new path so that a later resume opens the moved file.
                cache.setFileName(target.getFile().getAbsolutePath());
                return result;
            }
        });
    }

    /**
     * Raw Func1 entry point; the argument must be a DownloadRequest, or the cast throws
     * ClassCastException.
     */
    @Override
    public Object call(Object o) {
        return download((DownloadRequest) o);
    }
}
