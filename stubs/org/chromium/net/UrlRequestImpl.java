// Stand-in for the Cronet SDK (org.chromium.net, not served): hands each request to the JVM's HttpURLConnection and calls the Callback back on the request's executor.
package org.chromium.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

class UrlRequestImpl extends ExperimentalUrlRequest {
    private final ExperimentalCronetEngine engine;
    private final Callback callback;
    private final Executor executor;
    private final List<String[]> headers;
    private final List<Object> annotations;
    private final String method;
    private final UploadDataProvider upload;
    private final String firstUrl;
    private final AtomicBoolean started = new AtomicBoolean();
    private final AtomicBoolean finished = new AtomicBoolean();
    private volatile boolean canceled;
    private volatile String url;
    private volatile String redirectUrl;
    private volatile HttpURLConnection connection;
    private volatile InputStream body;
    private volatile UrlResponseInfo info;
    private Date requestStart;
    private volatile Date responseStart;

    UrlRequestImpl(Builder builder) {
        engine = builder.engine;
        callback = builder.callback;
        executor = builder.executor;
        headers = new ArrayList<>(builder.headers);
        annotations = Collections.unmodifiableList(new ArrayList<>(builder.annotations));
        method = builder.method != null ? builder.method : (builder.upload != null ? "POST" : "GET");
        upload = builder.upload;
        firstUrl = builder.url;
        url = builder.url;
    }

    @Override
    public void start() {
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("Request is already started.");
        }
        requestStart = new Date();
        post(this::send);
    }

    @Override
    public void followRedirect() {
        final String next = redirectUrl;
        if (next == null) {
            throw new IllegalStateException("No redirect to follow.");
        }
        redirectUrl = null;
        url = next;
        // The same method and body are sent again, whereas Cronet, like a browser, turns a POST
        // into a bodiless GET after a 301, 302 or 303.
        post(this::send);
    }

    @Override
    public void read(final ByteBuffer buffer) {
        post(() -> {
            byte[] chunk = new byte[buffer.remaining()];
            int n = body == null ? -1 : body.read(chunk);
            if (n < 0) {
                succeed();
                return;
            }
            buffer.put(chunk, 0, n);
            info.addReceivedBytes(n);
            callback.onReadCompleted(this, info, buffer);
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        executor.execute(() -> {
            if (finished.compareAndSet(false, true)) {
                callback.onCanceled(this, info);
                report(RequestFinishedInfo.CANCELED, null);
            }
        });
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs a step on the executor; anything it throws fails the request. */
    private void post(final Step step) {
        // Connecting, uploading and reading all block this executor, which Cronet never does; on
        // Android's main thread they throw NetworkOnMainThreadException.
        executor.execute(() -> {
            if (canceled || finished.get()) {
                return;
            }
            try {
                step.run();
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    private void send() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        c.setInstanceFollowRedirects(false);
        c.setUseCaches(false);
        c.setRequestMethod(method);
        for (String[] header : headers) {
            c.addRequestProperty(header[0], header[1]);
        }
        if (upload != null) {
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(upload.getLength());
            try (OutputStream out = c.getOutputStream()) {
                upload.writeTo(out);
            }
        }
        int code = c.getResponseCode();
        responseStart = new Date();
        List<Map.Entry<String, String>> list = new ArrayList<>();
        for (int i = 0; c.getHeaderField(i) != null; i++) {
            String key = c.getHeaderFieldKey(i);
            if (key != null) {
                list.add(new AbstractMap.SimpleImmutableEntry<>(key, c.getHeaderField(i)));
            }
        }
        // The protocol is always http/1.1; Cronet reports the one actually negotiated, such as h2.
        info = new UrlResponseInfo(url, code, list, "http/1.1");
        String location = c.getHeaderField("Location");
        if (code >= 300 && code < 400 && location != null) {
            c.disconnect();
            redirectUrl = new URL(new URL(url), location).toString();
            callback.onRedirectReceived(this, info, redirectUrl);
            return;
        }
        body = code >= 400 ? c.getErrorStream() : c.getInputStream();
        callback.onResponseStarted(this, info);
    }

    private void succeed() {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        close();
        callback.onSucceeded(this, info);
        report(RequestFinishedInfo.SUCCEEDED, null);
    }

    private void fail(Exception e) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        close();
        // Network and callback errors alike become a plain CronetException, where Cronet uses
        // NetworkException and CallbackException.
        CronetException error = e instanceof CronetException ? (CronetException) e
                : new CronetException("Exception in CronetUrlRequest: " + e, e);
        callback.onFailed(this, info, error);
        report(RequestFinishedInfo.FAILED, error);
    }

    private void close() {
        try {
            if (body != null) {
                body.close();
            }
        } catch (IOException ignored) {
        }
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    private void report(int reason, CronetException error) {
        final RequestFinishedInfo finishedInfo = new RequestFinishedInfo(firstUrl, annotations,
                new RequestFinishedInfo.Metrics(requestStart, responseStart, new Date()), reason, info, error);
        for (final RequestFinishedInfo.Listener listener : engine.finishedListeners) {
            listener.getExecutor().execute(() -> listener.onRequestFinished(finishedInfo));
        }
    }
}
