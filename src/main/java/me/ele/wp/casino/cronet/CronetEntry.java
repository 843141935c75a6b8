/*
 * Builds one process-wide Cronet engine with HTTP/2, QUIC and a small in-memory cache, seeded with
 * QUIC hints from QuicList, and turns request descriptions into UrlRequests for CronetTask.
 * getInstance creates the instance lazily under a lock. The constructor creates the executor
 * before init because init hands that executor to the metric listener. Each built request carries
 * the request info and finish callback as annotations, in that order, and CronetMetricListener
 * reads them back in that order when the request ends.
 */
package me.ele.wp.casino.cronet;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ele.foundation.Application;
import me.ele.wp.casino.ITask;
import me.ele.wp.casino.base.CasinoRequestInfo;
import me.ele.wp.casino.util.ThreadUtil;

import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataProviders;
import org.chromium.net.UrlRequest;

public class CronetEntry {

    private static CronetEntry instance;

    private ExperimentalCronetEngine cronetEngine;

    private Executor executor;

    private CronetEntry() {
        // The pool has no core threads and no practical maximum, and a SynchronousQueue holds no
        // tasks, so each submission reuses an idle thread or starts a new one; idle threads exit
        // after 60 seconds. The same executor runs request callbacks, uploads and the metric
        // listener.
        executor = new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                ThreadUtil.threadFactory("Cronet Dispatcher", false));
        // This must come after the executor is assigned, because the listener built in init is
        // given that executor.
        init(Application.getApplicationContext());
    }

    public static synchronized CronetEntry getInstance() {
        if (instance == null) {
            instance = new CronetEntry();
        }
        return instance;
    }

    private void init(Context context) {
        if (cronetEngine == null) {
            ExperimentalCronetEngine.Builder myBuilder = new ExperimentalCronetEngine.Builder(context);

            // in-memory HTTP cache
            myBuilder.enableHttpCache(1, 100 * 1024);
            myBuilder.enableHttp2(true);
            myBuilder.enableQuic(true);

            // The hosts in the set when the engine is built are the only ones applied, since the
            // engine is built once; hosts added to the set later do not reach it.
            for (QuicList.GreyHost host : QuicList.greyList) {
                myBuilder.addQuicHint(host.getHost(), host.getPort(), host.getAlternatePort());
            }

            cronetEngine = myBuilder.build();
            cronetEngine.addRequestFinishedListener(new CronetMetricListener(executor));
        }
    }

    UrlRequest startWithURL(CasinoRequestInfo requestInfo,
                            UrlRequest.Callback callback,
                            ITask.ITaskFinishCallback finishCallback) {
        String url = requestInfo.getUrl();
        String[] headers = requestInfo.getHeaders();

        ExperimentalUrlRequest.Builder builder = cronetEngine.newUrlRequestBuilder(url, callback, executor);

        if (headers != null) {
            // Headers are a flat key, value, key, value array; stopping at length - 1 drops a
            // trailing key with no value, e.g. length 5 gives pairs (0,1) and (2,3) and skips
            // index 4. Any Accept-Encoding header is skipped, in any letter case.
            for (int i = 0; i < headers.length - 1; i += 2) {
                if (!"Accept-Encoding".equalsIgnoreCase(headers[i])) {
                    builder.addHeader(headers[i], headers[i + 1]);
                }
            }
        }

        applyPostDataToUrlRequestBuilder(builder, executor, requestInfo.getPostBytes());

        // The order matters: the metric listener takes the first annotation as the request info
        // and the second as the finish callback.
        builder.addRequestAnnotation(requestInfo);
        builder.addRequestAnnotation(finishCallback);
        return builder.build();
    }

    /**
     * Only a non-empty body switches the request to POST with a form-urlencoded content type; a
     * null or empty body leaves the builder's default method and no body.
     */
    private void applyPostDataToUrlRequestBuilder(UrlRequest.Builder builder, Executor executor, byte[] postBytes) {
        if (postBytes != null && postBytes.length > 0) {
            builder.setHttpMethod("POST");
            builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
            UploadDataProvider dataProvider = UploadDataProviders.create(postBytes);
            builder.setUploadDataProvider(dataProvider, executor);
        }
    }
}
