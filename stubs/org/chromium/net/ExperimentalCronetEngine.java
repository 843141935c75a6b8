// Stand-in for the Cronet SDK (org.chromium.net, not served): the engine; requests go out through the JVM's HttpURLConnection (HTTP/1.1, no QUIC, no cache).
package org.chromium.net;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class ExperimentalCronetEngine {

    public static class Builder {
        /**
         * The context is ignored; Cronet's builder needs it to load its native library.
         */
        public Builder(Context context) {
        }

        /** Cache mode and size are taken and not used: this engine keeps no HTTP cache. */
        public Builder enableHttpCache(int cacheMode, long maxSize) {
            return this;
        }

        /**
         * Ignored, as is enableQuic; Cronet negotiates HTTP/2 when allowed.
         */
        public Builder enableHttp2(boolean value) {
            return this;
        }

        public Builder enableQuic(boolean value) {
            return this;
        }

        /** QUIC hints are taken and not used: every request is HTTP/1.1 over TCP. */
        public Builder addQuicHint(String host, int port, int alternatePort) {
            return this;
        }

        public ExperimentalCronetEngine build() {
            return new ExperimentalCronetEngine();
        }
    }

    final List<RequestFinishedInfo.Listener> finishedListeners = new CopyOnWriteArrayList<>();

    private ExperimentalCronetEngine() {
    }

    public void addRequestFinishedListener(RequestFinishedInfo.Listener listener) {
        finishedListeners.add(listener);
    }

    public ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
        return new ExperimentalUrlRequest.Builder(this, url, callback, executor);
    }
}
