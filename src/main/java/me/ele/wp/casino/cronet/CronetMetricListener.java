/*
 * Runs on the engine executor after every request the engine finishes. It pulls the
 * CasinoRequestInfo and finish callback out of the request annotations and builds a flat map of
 * outcome, size and timing fields plus a nested "extra" map. The map goes to the finish callback
 * when there is one and is then recorded under "network" through APFAnswers. Reports for the
 * monitoring log URL itself are sampled down, and DEBUG turns on logging of every map.
 */
package me.ele.wp.casino.cronet;

import android.text.TextUtils;
import android.util.Log;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.casino.ITask;
import me.ele.wp.casino.base.CasinoRequestInfo;
import me.ele.wp.casino.util.NetworkUtil;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public class CronetMetricListener extends RequestFinishedInfo.Listener {

    private static final String TAG = "CronetMetric";

    /**
     * Public mutable switch; when true, each report map is written to the log at error level
     * before it is delivered.
     */
    public static boolean DEBUG = false;

    public CronetMetricListener(Executor executor) {
        super(executor);
    }

    @Override
    public void onRequestFinished(RequestFinishedInfo requestInfo) {
        CasinoRequestInfo request = null;
        ITask.ITaskFinishCallback finishCallback = null;
        // Annotations arrive in the order CronetEntry added them: request info first, finish
        // callback second. The type checks leave either value null if the object there has another
        // type.
        Collection<Object> annotations = requestInfo.getAnnotations();

        if (!annotations.isEmpty()) {
            Iterator<Object> iterator = annotations.iterator();
            Object _request = iterator.next();
            if (_request instanceof CasinoRequestInfo) {
                request = (CasinoRequestInfo) _request;
            }
            Object _finishCallback = iterator.next();
            if (_finishCallback instanceof ITask.ITaskFinishCallback) {
                finishCallback = (ITask.ITaskFinishCallback) _finishCallback;
            }
        }

        record(requestInfo, request, finishCallback);
    }

    private void record(RequestFinishedInfo requestInfo, CasinoRequestInfo request, ITask.ITaskFinishCallback finishCallback) {
        // r is uniform over 0..100 (101 values). Reports for the monitoring log URL are dropped
        // when r > 10, so about 11 of every 101 are kept; every other URL is always reported.
        int r = (int) (Math.random() * 101);
        String url = requestInfo.getUrl();
        if (!TextUtils.isEmpty(url) &&
                "https://app-monitor.example/log".equals(url) &&
                r > 10) {
            return;
        }

        // response
        HashMap<String, Object> response = new HashMap<>();
        int status_code = requestInfo.getFinishedReason();
        // status is true only for SUCCEEDED, while error_code below holds the raw finished reason
        // for every outcome.
        response.put("status", status_code == RequestFinishedInfo.SUCCEEDED);
        response.put("url", url);
        if (request != null) {
            response.put("method", request.getMethod());
        }
        response.put("network_type", NetworkUtil.getNetworkType());

		RequestFinishedInfo.Metrics metrics = requestInfo.getMetrics();
        UrlResponseInfo originalResponseInfo = requestInfo.getResponseInfo();
        CronetException originalException = requestInfo.getException();

        String domain = null;
        if (originalException != null) {
            // The exception's simple class name serves as the error domain and is also copied into
            // extra as exceptionMsg.
            domain = originalException.getClass().getSimpleName();
            response.put("error_domain", domain);
        }
        response.put("error_code", requestInfo.getFinishedReason());

        int httpCode = 0;
        if (originalResponseInfo != null) {
            httpCode = originalResponseInfo.getHttpStatusCode();
            response.put("http_code", httpCode);
            response.put("response_size", originalResponseInfo.getReceivedByteCount());

            // A null protocol is turned into an empty string, so both null and empty leave the
            // protocol key out.
            String protocol = originalResponseInfo.getNegotiatedProtocol();
            if (protocol == null) {
                protocol = "";
            }
            if (!TextUtils.isEmpty(protocol)) {
                response.put("protocol", protocol);
            }
        }

        response.put("is_reuse", metrics.getSocketReused());

        // dns time
        long dns_time = 0;
        Date dnsEnd = metrics.getDnsEnd();
        Date dnsStart = metrics.getDnsStart();
        // If either DNS timestamp is missing, dns_time is 0; unlike the connect and SSL spans, a
        // negative difference is kept as is.
        if (dnsEnd != null && dnsStart != null) {
            dns_time = dnsEnd.getTime() - dnsStart.getTime();
            response.put("dns_time", dns_time);
        } else {
            response.put("dns_time", 0);
        }

        // connect time
        long connect_time = 0;
        Date connectEnd = metrics.getConnectEnd();
        Date connectStart = metrics.getConnectStart();
        if (connectEnd != null && connectStart != null) {
            connect_time = connectEnd.getTime() - connectStart.getTime();
        }
        // connect_time is not reported itself; it is clamped at 0 here and used only to derive
        // tcp_time.
        if (connect_time < 0) {
            connect_time = 0;
        }

        // ssl time
        long ssl_time = 0;
        Date sslEnd = metrics.getSslEnd();
        Date sslStart = metrics.getSslStart();
        if (sslEnd != null && sslStart != null) {
            ssl_time = sslEnd.getTime() - sslStart.getTime();
        }
        if (ssl_time < 0) {
            ssl_time = 0;
        }
        response.put("ssl_time", ssl_time);

        // tcp time
        long tcp_time = 0;
        // The SSL handshake lies inside the connect span, so TCP time is connect minus SSL, e.g.
        // connect 120 ms and SSL 80 ms give 40 ms. A connect time of 0 gives tcp_time 0.
        if (connect_time > 0) {
            tcp_time = connect_time - ssl_time;
        }
        response.put("tcp_time", tcp_time);

        // request time
        Date requestEnd = metrics.getRequestEnd();
        Date requestStart = metrics.getRequestStart();
        // Unlike dns_time, request_time is left out entirely when either timestamp is missing.
        if (requestEnd != null && requestStart != null) {
            long request_time = requestEnd.getTime() - requestStart.getTime();
            response.put("request_time", request_time);
        }
        response.put("server_latency_time", metrics.getTtfbMs());

        long this_time = 0;
        // The total time may be null, in which case this attempt counts as 0 ms.
        if (metrics.getTotalTimeMs() != null) {
            this_time = metrics.getTotalTimeMs();
        }

        Map<String, Object> extra = new HashMap<>();
        if (domain != null) {
            extra.put("exceptionMsg", domain);
        }
        extra.put("category", "cronet");
        extra.put("this_time", this_time);
        if (request != null) {
            extra.put("try_count", request.getTryCount());
        }

        // A CANCELED request that CronetTask cancelled on its client timeout is reported with
        // error_domain "ClientTimeout", replacing any exception class name set above.
        boolean isNoValidResponse = requestInfo.getFinishedReason() == RequestFinishedInfo.CANCELED;
        if (isNoValidResponse) {
            if (request != null && request.getCancelByTimeout()) {
                response.put("error_domain", "ClientTimeout");
            }
        }

        boolean isCasinoTask = false;
        if (request != null) {
            isCasinoTask = !request.getHasMoreTry();
        }
        // casino_1 marks the final attempt (no more tries), any request that received an HTTP
        // status, or a cancelled one; casino_0 is left only for a failed attempt with no response
        // that will be retried. Without request info, only the last two conditions apply.
        isCasinoTask = isCasinoTask || httpCode > 0 || isNoValidResponse;
        long pre_time = 0;
        if (request != null) {
            pre_time = request.getPreTime();
        }
        // time covers the whole call: time spent before this attempt plus this attempt, e.g.
        // pre_time 300 ms and this_time 200 ms give 500 ms.
        long total_time = pre_time + this_time;
        response.put("time", total_time);

        String http_client = isCasinoTask ? "casino_1" : "casino_0";
        response.put("http_client", http_client);

        response.put("extra", extra);

        if(DEBUG) {
            Log.e(TAG, response.toString());
        }

        if (finishCallback != null) {
            finishCallback.onFinish(response);
        }
        APFAnswers.getDefaultInstance().record("network", response);
    }
}
