/*
 * Posts log payloads over HTTP with OkHttp and reports whether the server answered with a success
 * status. Every upload path ends in sendToServer, which first tells the queue's upload listener,
 * then builds the request with default or caller headers, runs it synchronously on the client the
 * EventQueue returns for the URL, and closes the response body. The URL is chosen from the
 * environment at construction, and an event upload may swap it for that one call only.
 */
package me.ele.gandalf;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Collections;

import me.ele.common.Debuger;
import me.ele.foundation.EnvManager;
import me.ele.okhttp.OkHttpFactory;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public class UploadLogTask {
    private static final String TAG = "UploadLogTask";
    private String url;
    private EventQueue eventQueue;

    private UploadLogTask(EventQueue eventQueue) {
        this.eventQueue = eventQueue;
        this.url = (EnvManager.isProduction() ? GandalfEnv.PRODUCTION : GandalfEnv.TESTING).getUrl();
    }

    public static UploadLogTask create(EventQueue eventQueue) {
        return new UploadLogTask(eventQueue);
    }

    private boolean sendToServer(RequestBody requestBody) {
        return this.sendToServer(requestBody, Headers.of());
    }

    private boolean sendToServer(RequestBody requestBody, Headers headers) {
        this.beforeSend(requestBody, headers, this.url);
        Request.Builder requestBuilder = new Request.Builder();
        // Caller headers replace the defaults entirely: Cache-Control is only added when headers
        // are null or empty, while User-Agent is filled in on both paths when it is absent.
        if (headers != null && headers.size() > 0) {
            requestBuilder.headers(headers);
            if (headers.get("User-Agent") == null) {
                requestBuilder.header("User-Agent", OkHttpFactory.getUserAgent());
            }
        } else {
            requestBuilder.addHeader("Cache-Control", "no-cache").addHeader("User-Agent", OkHttpFactory.getUserAgent());
        }

        Request request = requestBuilder.url(this.url).post(requestBody).build();
        boolean successful;
        Response response = null;
        try {
            // This is a synchronous call, so the calling thread blocks until the server answers or
            // an IOException ends it.
            response = this.eventQueue.getOkHttpClient(this.url).newCall(request).execute();
            Debuger.debug("UploadLogTask", "Gandalf: " + response.toString());
            successful = response.isSuccessful();
        } catch (IOException e) {
            Debuger.debug("Gandalf", "", e);
            successful = false;
            return successful;
        } finally {
            // This runs on success and on failure so the body is always closed; a null response
            // means execute threw before returning.
            Util.closeQuietly(response != null ? response.body() : null);
        }

        return successful;
    }

    private void beforeSend(RequestBody requestBody, Headers headers, String url) {
        Gandalf.UploadListener uploadListener = eventQueue.getUploadListener();
        if (uploadListener != null) {
            uploadListener.onUpload(requestBody, headers, url);
        }
    }

    public boolean upload(RequestBody requestBody) {
        return this.sendToServer(requestBody);
    }

    public boolean upload(String content) {
        RequestBody requestBody = RequestBodyFactory.ASCII_005.createBody(Collections.singletonList(content));
        return this.sendToServer(requestBody);
    }

    public boolean upload(IEvent event) {
        // A non-empty serverUrl replaces the URL for this upload only.
        String previousUrl = this.url;
        if (!TextUtils.isEmpty(event.serverUrl())) {
            this.url = event.serverUrl();
        }
        try {
            return this.uploadEvent(event);
        } finally {
            // The URL is restored in finally, so an exception from uploadEvent still leaves the
            // environment URL for later uploads.
            this.url = previousUrl;
        }
    }

    private boolean uploadEvent(IEvent event) {

        RequestBody requestBody = event.body();
        if (requestBody != null) {
            return this.sendToServer(requestBody, event.headers());
        } else {
            // This is only reached when the event has no body; the event's headers are then
            // dropped, and the string goes through upload(String) with default headers.
            String content = event.serialize();
            if (content == null) {
                throw new IllegalArgumentException("Event's body can't be null.");
            } else {
                return this.upload(content);
            }
        }
    }
}
