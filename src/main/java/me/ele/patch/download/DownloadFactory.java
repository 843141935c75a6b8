/*
 * Turns each download request into an Observable that fetches a URL with the request's OkHttp
 * client, writes the body into a cached random-access file, then verifies and renames the result.
 * A subscription asks the cache for the output file and sends a Range header when that file is
 * partly stored. The response then flows through dealResponse, which resumes or presizes the file,
 * and through transfer, which copies it while emitting progress. On a write failure the degrader
 * may move the target elsewhere. The cache's stored and total byte counters are the shared state
 * linking these steps and later resumes.
 */
package me.ele.patch.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Used as an Rx mapping function, so every request yields its own download stream sharing this
 * cache and degrader.
 */
class DownloadFactory implements Func1<DownloadRequest, Observable<DownloadMessage>> {
    private static final String TAG = "DownloadFactory";
    private Cache cache;
    private Degrader degrader;

    public DownloadFactory(Context context, Cache cache) {
        this.cache = cache;
        degrader = new Degrader(cache, context);
    }

    @Override
    public Observable<DownloadMessage> call(final DownloadRequest info) {
        return Observable.create(new Observable.OnSubscribe<DownloadMessage>() {
            BufferedSource source;
            DownloadInfo downloadInfo;
            boolean clearFlag = false;
            // Kept on the OnSubscribe rather than per call, so the retry budget is consumed across
            // recursive retries and is not reset on resubscription.
            int retryTimes = info.getRetryTimes();

            @Override
            public void call(Subscriber<? super DownloadMessage> subscriber) {
                try {
                    // Reset on each attempt so a retry starts without a pending cache clear from
                    // the previous failure.
                    clearFlag = false;
                    downloadInfo = cache.getOutputFile(info);
                    Request.Builder builder = new Request.Builder()
                            .get()
                            .url(info.url());
                    if (downloadInfo.part()) {
                        // Resumes from the stored byte count, for example 1024 stored bytes gives
                        // bytes=1024-.
                        builder.addHeader("Range", "bytes=" + cache.getStoredBytes() + '-');
                    }
                    Response response = info.client().newCall(builder.build()).execute();
                    if (response.code() == 200 || response.code() == 206) {
                        if (!subscriber.isUnsubscribed()) {
                            dealResponse(response.request().url().toString(), response.code(), response.body(), subscriber);
                        }
                    } else {
                        // A status other than 200 or 206 discards the cached progress in finally,
                        // and the thrown exception goes through the same retry path as network
                        // errors.
                        clearFlag = true;
                        throw new IOException("Unexpected response: " + response);
                    }
                } catch (IOException e) {
                    Log.w(TAG, "Download exception: " + e.toString() + ", retryTimes = " + retryTimes);
                    if (retryTimes > 0) {
                        retryTimes--;
                        // A retry re-enters call with the same subscriber, re-reading the cache so
                        // a partial file resumes.
                        call(subscriber);
                    } else {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(e);
                        }
                    }
                } finally {
                    // Runs after every attempt, including each nested retry, so file and source
                    // are closed per attempt.
                    if (clearFlag) {
                        cache.clear();
                    }
                    if (downloadInfo != null) {
                        Util.closeQuietly(downloadInfo.file());
                    }
                    Util.closeQuietly(source);
                }
            }

            private void dealResponse(String url, int statusCode, ResponseBody body, Subscriber<? super DownloadMessage> subscriber) throws IOException {
                source = body.source();
                InputStream inputStream = body.byteStream();
                long contentLength = body.contentLength();
                if (!downloadInfo.part()) {
                    // A fresh download registers the task and presizes the file to the announced
                    // length; an unknown length of -1 skips presizing.
                    cache.newDownloadTask(downloadInfo.originFile().getAbsolutePath(), info.verifyCode(), body.contentLength());
                    if (body.contentLength() > 0) {
                        try {
                            downloadInfo.file().setLength(body.contentLength());
                        } catch (IOException e) {
                            // If presizing fails, a successful degrade swaps downloadInfo to a new
                            // file, so the second setLength targets that file.
                            if (degrade()) {
                                downloadInfo.file().setLength(body.contentLength());
                            } else {
                                clearFlag = true;
                                throw e;
                            }
                        }
                    }
                } else {
                    long skipBytes = cache.getStoredBytes();
                    if (statusCode == 206 && contentLength > 0) {
                        // A 206 body holds only the rest, so the total becomes stored plus
                        // remaining, for example 1024 + 3000 = 4024.
                        contentLength += skipBytes;
                    } else if (statusCode == 200) {
                        // 服务器不支持断点,才需要跳过
                        if (skipBytes != inputStream.skip(skipBytes)) {
                            throw new IOException("ship content error");
                        }
                    }
                    // With 200 the full length is kept as the total, since the body starts at byte
                    // zero.
                    cache.updateTotalBytes(contentLength);
                    // Writing resumes right after the bytes already stored.
                    downloadInfo.file().seek(skipBytes);
                }
                if (!subscriber.isUnsubscribed()) {
                    if (transfer(subscriber, inputStream)) {
                        // verify
                        if (info.handler().verify(downloadInfo.originFile(), info.verifyCode())) {
                            // The rename uses the final request URL, which may differ from the
                            // requested one after redirects.
                            File file = tryFollow(url, downloadInfo.originFile());
                            cache.updateFileName(file.getAbsolutePath());
                            subscriber.onNext(DownloadMessage.success(file));
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new SecurityException("verify file failed"));
                        }
                    }
                }
            }

            private File tryFollow(String url, File file) {
                if (null != url) {
                    // For a URL ending in /a/patch.apk the name is patch.apk; for one ending in
                    // /a/dir/ the trailing slash is dropped and the name is dir.
                    String fileName = url.substring(url.lastIndexOf('/') + 1);
                    if (fileName.equals("")) {
                        url = url.substring(0, url.length() - 1);
                        fileName = url.substring(url.lastIndexOf('/') + 1);
                    }
                    if (!fileName.equals("") && !fileName.equals(file.getName())) {
                        File newFile = new File(file.getParent(), fileName);
                        // If the rename fails the original file is returned unchanged.
                        if (file.renameTo(newFile)) {
                            file = newFile;
                        }
                    }
                }
                return file;
            }

            private boolean transfer(Subscriber<? super DownloadMessage> subscriber, InputStream inputStream) throws IOException {
                byte[] bytes = new byte[8192];
                int count;
                long skipBytes = cache.getStoredBytes();
                long startBytes = cache.getStoredBytes();
                // Remaining bytes for this attempt; resuming 1024 of 4024 leaves 3000.
                long totalBytes = cache.getTotalBytes() - skipBytes;
                int lastProgress = 0;
                subscriber.onNext(DownloadMessage.progress(0));

                int UPDATE_FILE_THRESHOLD = 5;
                while ((count = inputStream.read(bytes)) != -1) {
                    try {
                        downloadInfo.file().write(bytes, 0, count);
                    } catch (IOException e) {
                        // the copy takes only the stored bytes, so all bytes written so far are stored first
                        cache.updateStoredBytes(skipBytes);
                        if (degrade()) {
                            try {
                                downloadInfo.file().write(bytes, 0, count);
                            } catch (IOException e2) {
                                clearFlag = true;
                                throw e2;
                            }
                        } else {
                            clearFlag = true;
                            throw e;
                        }
                    }


                    skipBytes += count;
                    if (cache.getTotalBytes() > 0) {
                        // Progress is relative to this attempt: after 1500 of 3000 remaining bytes
                        // the percent is 50, and stored bytes are persisted only when the percent
                        // changes.
                        int percent = (int) (100 * (skipBytes - startBytes) / totalBytes);
                        if (percent != lastProgress) {
                            lastProgress = percent;
                            cache.updateStoredBytes(skipBytes);
                            subscriber.onNext(DownloadMessage.progress(percent));
                        }
                    } else if (--UPDATE_FILE_THRESHOLD <= 0) {
                        cache.updateStoredBytes(skipBytes);
                        UPDATE_FILE_THRESHOLD = 5;
                    }

                    // Stopping here returns false, so the caller neither verifies nor emits
                    // completion.
                    if (subscriber.isUnsubscribed()) {
                        return false;
                    }
                }
                cache.updateStoredBytes(skipBytes);
                // A negative total means the length was unknown and no percentages were sent, so
                // 100 marks the end.
                if (cache.getTotalBytes() < 0) {
                    subscriber.onNext(DownloadMessage.progress(100));
                }
                return true;
            }

            /**
             * 降级
             *
             * @return 返回-true表示成功，因为降级了所以需要重新设置downloadInfo，否则表示失败啦
             * @throws IOException
             */
            private boolean degrade() throws IOException {
                // Degrading is only attempted when the request allows internal storage.
                if (!info.useInternal()) {
                    return false;
                }

                boolean success;
                try {
                    success = degrader.degrade(downloadInfo);
                } catch (IOException e) {
                    clearFlag = true;
                    throw e;
                }
                // Records the path held by downloadInfo after degrading, so the cache's file name
                // follows the file actually being written.
                cache.updateFileName(downloadInfo.originFile().getAbsolutePath());
                return success;
            }
        });
    }
}
