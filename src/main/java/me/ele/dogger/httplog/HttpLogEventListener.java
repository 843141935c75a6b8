/*
 * Records the lifecycle of one OkHttp call as a JSON log and passes each overridden callback on to
 * an optional delegate listener. The constructor seeds the log with a process-wide call id, host,
 * path and wall-clock start time. The callbacks then append timestamped events and capture phase
 * durations, protocol, response code and estimated byte counts. On callEnd or callFailed,
 * reportCall copies these values and the event list into the log and writes it through DogeLogUtil
 * when DogeManager asks for network logging, and dispatchLog hands the log to the HTTP tracker.
 * Some durations are measured from the previous recorded event, so they rely on OkHttp's usual
 * callback order.
 */
package me.ele.dogger.httplog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import me.ele.dogger.DogeLogUtil;
import me.ele.dogger.state.DogeManager;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpLogEventListener extends EventListener {
    public static final String HTTP_LOG_EVENT = "HttpLogEvent";
    private static final String HOST_KEY = "host";
    private static final String PATH_KEY = "path";
    private static final String REQUEST_ID_KEY = "requestId";
    private static final String TIME_KEY = "time";
    private static final String SHARD_KEY = "X-Shard";
    private static final String CALL_ID_KEY = "callId";
    private static final String START_TIME_KEY = "startTime";
    private static final String REQUEST_ID_HEADER = "X-Eleme-RequestID";
    private static final String REQ_LEN_KEY = "reqLen";
    private static final String RES_LEN_KEY = "resLen";
    private static final String PROTOCOL_KEY = "protocol";
    private static final String DNS_TIME_KEY = "dns_time";
    private static final String TCP_TIME_KEY = "tcp_time";
    private static final String SSL_TIME_KEY = "ssl_time";
    private static final String REQUEST_TIME_KEY = "request_time";
    private static final String RESPONSE_TIME_KEY = "response_time";
    private static final String METHOD_KEY = "method";
    private static final String HTTP_CODE_KEY = "http_code";
    /**
     * Shared by all instances; getAndIncrement gives the first call id 1, the next 2, and so on.
     */
    private static final AtomicLong CALL_ID_COUNTER = new AtomicLong(1);
    private EventListener delegate;
    /**
     * Filled in callback order by recordEventDetail and attached to callLog under "events" only
     * when reportCall runs.
     */
    private JSONArray events;
    private long startNanos;
    /**
     * Updated by every recorded event; dnsEnd and secureConnectEnd subtract it, so their durations
     * are the gap since the previous recorded event.
     */
    private long lastEventNanos;

    private long requestHeadersStartNanos;
    private long responseHeadersStartNanos;
    private long connectStartNanos;
    private long callStartNanos;
    private long dnsNanos;
    private long connectNanos;
    private long secureConnectNanos;
    private long requestNanos;
    private long responseNanos;
    /**
     * Both byte counts are estimates built from the string lengths of the request or status line
     * and the header text, plus body sizes.
     */
    private long requestBytes;
    private long responseBytes;
    private String requestId;
    private JSONObject callLog;
    /**
     * Starts as HTTP_1_1 and is overwritten by connect, connection and response-header callbacks;
     * the latest value wins.
     */
    private Protocol protocol = Protocol.HTTP_1_1;
    /**
     * Stays -1 when response headers never arrive, for example on a failed call.
     */
    private long responseCode = -1;
    private String shard;
    private String method;

    /**
     * Any exception while building the log is printed and swallowed, so the listener is still
     * created with a partial log; delegate may be null.
     */
    public HttpLogEventListener(EventListener delegate, Call call) {
        JSONObject logObj = new JSONObject();
        try {
            logObj.put(CALL_ID_KEY, CALL_ID_COUNTER.getAndIncrement());
            logObj.put(HOST_KEY, call.request().url().host());
            logObj.put(PATH_KEY, call.request().url().encodedPath());
            // Wall-clock milliseconds for the record, while startNanos is the monotonic base for
            // each event's elapsed value.
            logObj.put(START_TIME_KEY, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.callLog = logObj;
        this.delegate = delegate;
        this.events = new JSONArray();
        startNanos = System.nanoTime();
    }

    private void recordEvent(String event) {
        try {
            recordEventDetail(event, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Elapsed time is measured from construction and stored in seconds, e.g. 1,500,000 ns becomes
     * 0.0015; data and error keys are added only when non-null.
     */
    private void recordEventDetail(String event, String data, String error) {
        lastEventNanos = System.nanoTime();
        long relTime = lastEventNanos - startNanos;
        JSONObject eventRecord = new JSONObject();
        try {
            eventRecord.put("event", event);
            eventRecord.put("elapsed", relTime / 1e9);
            if (data != null) {
                eventRecord.put("data", data);
            }
            if (error != null) {
                eventRecord.put("error", error);
            }
            events.put(eventRecord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callStart(Call call) {
        // Base for the total call time written by reportCall.
        callStartNanos = System.nanoTime();
        recordEvent("callStart");
        method = call.request().method();

        if (delegate != null) {
            delegate.callStart(call);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        recordEvent("dnsStart");
        if (delegate != null) {
            delegate.dnsStart(call, domainName);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        // Must be read before recordEvent moves lastEventNanos, otherwise the DNS time would be
        // close to zero; in the normal order it spans dnsStart to dnsEnd.
        dnsNanos = (System.nanoTime() - lastEventNanos);
        recordEvent("dnsEnd");
        if (delegate != null) {
            delegate.dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStartNanos = System.nanoTime();
        try {
            recordEventDetail("connectStart", inetSocketAddress.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (delegate != null) {
            delegate.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        recordEvent("secureConnectStart");
        if (delegate != null) {
            delegate.secureConnectStart(call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        // Same ordering rule as dnsEnd: measured from the previous event, normally
        // secureConnectStart.
        secureConnectNanos = (System.nanoTime() - lastEventNanos);
        recordEvent("secureConnectEnd");
        if (delegate != null) {
            delegate.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        // Measured from connectStart, so it includes any TLS handshake that OkHttp runs before
        // connectEnd.
        connectNanos = (System.nanoTime() - connectStartNanos);
        this.protocol = protocol;
        recordEvent("connectEnd");
        if (delegate != null) {
            delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        try {
            this.protocol = protocol;
            // Concatenating with "" turns a null message into the text "null", so the error key is
            // always written.
            recordEventDetail("connectFailed", inetSocketAddress.toString(), "" + ioe.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (delegate != null) {
            delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        try {
            protocol = connection.protocol();
            // The socket text plus this listener's hex hash lets acquire and release entries be
            // matched to the same listener instance.
            recordEventDetail("connectionAcquired", connection.socket().toString() + "*" + Integer.toHexString(hashCode()), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (delegate != null) {
            delegate.connectionAcquired(call, connection);
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        try {
            protocol = connection.protocol();
            recordEventDetail("connectionReleased", connection.socket().toString() + "*" + Integer.toHexString(hashCode()), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (delegate != null) {
            delegate.connectionReleased(call, connection);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        requestHeadersStartNanos = System.nanoTime();
        recordEvent("requestHeadersStart");
        if (delegate != null) {
            delegate.requestHeadersStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        // Covers only the headers; requestBodyEnd overwrites it, so for calls with a body it spans
        // from the start of the headers to the end of the body.
        requestNanos = (System.nanoTime() - requestHeadersStartNanos);
        recordEvent("requestHeadersEnd");
        // Either header may be absent and leave null here; org.json removes a key when it is given
        // null, so such keys do not appear in the log.
        requestId = request.header(REQUEST_ID_HEADER);
        shard = request.header(SHARD_KEY);
        if (delegate != null) {
            delegate.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        recordEvent("requestBodyStart");
        if (delegate != null) {
            delegate.requestBodyStart(call);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        requestNanos = (System.nanoTime() - requestHeadersStartNanos);
        recordEvent("requestBodyEnd");
        if (delegate != null) {
            delegate.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseHeadersStartNanos = System.nanoTime();
        recordEvent("responseHeadersStart");
        if (delegate != null) {
            delegate.responseHeadersStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        recordEvent("responseHeadersEnd");
        Headers headers = response.headers();
        // Uses the request that the response reports as sent, so headers added along the chain are
        // counted.
        requestBytes = requestSize(response.request());
        // Adds the status line and header text length; responseLine reads the protocol field
        // before the next line refreshes it, e.g. "http/1.1 200 OK" adds 15. The body size is
        // added later in responseBodyEnd.
        responseBytes = responseBytes + responseLine(response).length() + headers.toString().length();
        protocol = response.protocol();
        responseCode = response.code();

        if (delegate != null) {
            delegate.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        recordEvent("responseBodyStart");
        if (delegate != null) {
            delegate.responseBodyStart(call);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        // Spans from the start of the response headers to the end of the body.
        responseNanos = (System.nanoTime() - responseHeadersStartNanos);
        recordEvent("responseBodyEnd");
        responseBytes += byteCount;
        if (delegate != null) {
            delegate.responseBodyEnd(call, byteCount);
        }
    }

    @Override
    public void callEnd(Call call) {
        try {
            // The byte counts are written before reportCall adds the remaining fields, so the
            // tracker receives a complete log.
            callLog.put(REQ_LEN_KEY, requestBytes);
            callLog.put(RES_LEN_KEY, responseBytes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recordEvent("callEnd");
        // reportCall must run before dispatchLog so the tracker sees the timing fields and events;
        // a null error marks success.
        reportCall();
        dispatchLog(callLog, null);
        if (delegate != null) {
            delegate.callEnd(call);
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        try {
            // Response headers may never have arrived, so the request size is recomputed from the
            // call's request and no response length is written. If any step throws, the remaining
            // steps are skipped but the delegate is still notified.
            callLog.put(REQ_LEN_KEY, requestSize(call.request()));
            recordEventDetail("callFailed", stackTraceToString(ioe.getStackTrace()), "" + ioe.getMessage());
            reportCall();
            dispatchLog(callLog, ioe.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (delegate != null) {
            delegate.callFailed(call, ioe);
        }
    }

    private void reportCall() {
        try {
            // Total time in milliseconds since callStart, e.g. 250,000,000 ns becomes 250.0; phase
            // durations that never happened stay 0.
            callLog.put(TIME_KEY, (System.nanoTime() - callStartNanos) / 1e6d);
            callLog.put(REQUEST_ID_KEY, requestId);
            callLog.put(SHARD_KEY, shard);
            callLog.put(METHOD_KEY, method);
            // A null protocol falls back to HTTP_1_1 so the key is always filled.
            callLog.put(PROTOCOL_KEY, (protocol == null ? Protocol.HTTP_1_1 : protocol).toString());
            callLog.put(DNS_TIME_KEY, dnsNanos / 1e6d);
            callLog.put(TCP_TIME_KEY, connectNanos / 1e6d);
            callLog.put(SSL_TIME_KEY, secureConnectNanos / 1e6d);
            callLog.put(REQUEST_TIME_KEY, requestNanos / 1e6d);
            callLog.put(RESPONSE_TIME_KEY, responseNanos / 1e6d);
            callLog.put(HTTP_CODE_KEY, responseCode);
            callLog.put("events", events);
            // Writing is gated again at report time, whereas dispatchLog below sends the log to
            // the tracker without this check.
            if (DogeManager.getInstance().isNeedNetworkLog()) {
                DogeLogUtil.log(HTTP_LOG_EVENT, callLog.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sum of the request-line length, the header text length and the body's contentLength, which
     * OkHttp reports as -1 when unknown; any exception yields 0.
     */
    private long requestSize(Request request) {
        try {
            long size = 0L;

            size += requestLine(request).length();

            Headers headers = request.headers();
            if (headers != null) {
                size += headers.toString().length();
            }

            if (request.body() != null) {
                size += request.body().contentLength();
            }

            return size;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Does nothing when no tracker is registered; the error argument is null on success.
     */
    private void dispatchLog(JSONObject callLog, String error) {
        if (DogeManager.getInstance().getHttpTracker() != null) {
            DogeManager.getInstance().getHttpTracker().onResult(callLog, error);
        }
    }

    /**
     * One frame per line, each ending in a newline; a null or empty trace gives an empty string.
     */
    private String stackTraceToString(StackTraceElement[] stackTrace) {
        StringBuilder stackTraceBuilder = new StringBuilder();
        if (stackTrace != null && stackTrace.length > 0) {
            for (StackTraceElement element : stackTrace) {
                stackTraceBuilder.append(element.toString()).append("\n");
            }
        }
        return stackTraceBuilder.toString();
    }

    /**
     * Builds a line like "GET /a?b=1 http/1.1" from the current protocol field, so its length
     * depends on which callbacks have run so far.
     */
    private String requestLine(Request request) {
        return request.method() + ' ' + pathWithQuery(request.url()) + ' '
                + (protocol == null ? Protocol.HTTP_1_1 : protocol).toString();
    }

    /**
     * Adds "?" and the query only when the URL has one.
     */
    private String pathWithQuery(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? (path + '?' + query) : path;
    }

    public String responseLine(Response response) {
        return ((protocol == null ? Protocol.HTTP_1_1 : protocol).toString() + " " + response.code() + ' ' + response.message());
    }
}
