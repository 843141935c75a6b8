// Stand-in for the Cronet SDK (org.chromium.net, not served): what finished-request listeners get.
package org.chromium.net;

import java.util.Collection;
import java.util.Date;
import java.util.concurrent.Executor;

/**
 * Concrete here, with its Metrics; Cronet declares both abstract.
 */
public class RequestFinishedInfo {
    public static final int SUCCEEDED = 0;
    public static final int FAILED = 1;
    public static final int CANCELED = 2;

    public abstract static class Listener {
        private final Executor executor;

        public Listener(Executor executor) {
            this.executor = executor;
        }

        public abstract void onRequestFinished(RequestFinishedInfo requestInfo);

        public Executor getExecutor() {
            return executor;
        }
    }

    /** Times this engine can see; DNS, connect and TLS happen inside the JVM's connection and stay null. */
    public static class Metrics {
        private final Date requestStart;
        private final Date responseStart;
        private final Date requestEnd;

        Metrics(Date requestStart, Date responseStart, Date requestEnd) {
            this.requestStart = requestStart;
            this.responseStart = responseStart;
            this.requestEnd = requestEnd;
        }

        public Date getDnsStart() {
            return null;
        }

        public Date getDnsEnd() {
            return null;
        }

        public Date getConnectStart() {
            return null;
        }

        public Date getConnectEnd() {
            return null;
        }

        public Date getSslStart() {
            return null;
        }

        public Date getSslEnd() {
            return null;
        }

        public Date getRequestStart() {
            return requestStart;
        }

        public Date getRequestEnd() {
            return requestEnd;
        }

        public boolean getSocketReused() {
            // Always false, even when HttpURLConnection reuses a pooled connection, whereas Cronet
            // reports real socket reuse.
            return false;
        }

        public Long getTtfbMs() {
            return responseStart == null ? null : responseStart.getTime() - requestStart.getTime();
        }

        public Long getTotalTimeMs() {
            return requestEnd.getTime() - requestStart.getTime();
        }
    }

    private final String url;
    private final Collection<Object> annotations;
    private final Metrics metrics;
    private final int finishedReason;
    private final UrlResponseInfo responseInfo;
    private final CronetException exception;

    RequestFinishedInfo(String url, Collection<Object> annotations, Metrics metrics, int finishedReason,
                        UrlResponseInfo responseInfo, CronetException exception) {
        this.url = url;
        this.annotations = annotations;
        this.metrics = metrics;
        this.finishedReason = finishedReason;
        this.responseInfo = responseInfo;
        this.exception = exception;
    }

    public String getUrl() {
        return url;
    }

    public Collection<Object> getAnnotations() {
        return annotations;
    }

    public Metrics getMetrics() {
        return metrics;
    }

    public int getFinishedReason() {
        return finishedReason;
    }

    public UrlResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public CronetException getException() {
        return exception;
    }
}
