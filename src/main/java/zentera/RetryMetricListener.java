/*
 * Records the timing and outcome of one OkHttp call, phase by phase, and reports it when the call
 * ends or fails. Each event callback stamps System.nanoTime into a field and passes the event on
 * to the wrapped listener when there is one. callStart also reads retry data from the request's
 * CasinoRequestInfo tag. record turns the stamps into millisecond durations, builds a metric map,
 * hands it to the request's InnerMetricHandler tag and sends it to APFAnswers under "network".
 */
package zentera;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.casino.base.CasinoRequestInfo;
import me.ele.wp.casino.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

final class RetryMetricListener extends EventListener {

    /**
     * Optional wrapped listener that also receives each event this class overrides; RetryClient
     * passes null.
     */
    private EventListener origin;

    /**
     * When true, record logs each reported metric map at error level under the CasinoRetryMetricOK
     * tag.
     */
    public static boolean DEBUG = true;

    RetryMetricListener(EventListener origin) {
        this.origin = origin;
    }

    /**
     * Nanosecond stamps; a phase that never happens leaves its fields at 0, and record clamps the
     * resulting zero or negative difference to 0 ms.
     */
    private long callStart;
    private long dnsStart;
    private long dnsEnd;
    private long connectStart;
    private long connectEnd;
    private long secureConnectStart;
    private long secureConnectEnd;
    private long requestHeadersStart;
    private long requestHeadersEnd;
    private long requestBodyStart;
    /**
     * -1 marks a request whose body never finished writing, so record measures the request phase
     * only to the end of the headers.
     */
    private long requestBodyEnd = -1;
    private long responseHeadersStart;
    private long responseHeadersEnd;
    private long responseBodyStart;
    /**
     * -1 means no body was read, so response_time ends at the response headers.
     */
    private long responseBodyEnd = -1;
    private long callEnd;
    private long time = 0;
    private int status = 0;
    private Request request;
    private String url = "";
    private String method = "";
    private String server_ip = "";
    private String error_domain = "";
    private int error_code = 0;
    private int http_code = 0;
    private long response_size = 0;
    private boolean is_reuse = false;
    private String protocol = "";
    private long dns_time = 0;
    private long tcp_time = 0;
    private long ssl_time = 0;
    private long request_time = 0;
    private long response_time = 0;
    private long server_latency_time = 0;
    private String exceptionMsg = null;
    /**
     * Defaults that apply when the request has no CasinoRequestInfo tag: a single try that is also
     * the last one, with no earlier time.
     */
    private int tryCount = 1;
    private boolean lastTry = true;
    private long totalTime = 0;
    private boolean isCanceled = false;

    @Override
    public void callStart(Call call) {
        try {
            request = call.request();
            url = request.url().toString();
            method = request.method();
            // Without this tag the NullPointerException is caught; url and method are already set,
            // and the retry fields keep their defaults.
            CasinoRequestInfo tries = request.tag(CasinoRequestInfo.class);
            tryCount = tries.getTryCount();
            lastTry = !tries.getHasMoreTry();
            // Time already spent on earlier tries, which record adds to this attempt's time.
            totalTime = tries.getPreTime();
        } catch(Exception e) {
            e.printStackTrace();
        }
        this.callStart = System.nanoTime();
        if(origin != null) {
            origin.callStart(call);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        this.dnsStart = System.nanoTime();
        if(origin != null) {
            origin.dnsStart(call, domainName);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        this.dnsEnd = System.nanoTime();
        if(origin != null) {
            origin.dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        this.connectStart = System.nanoTime();
        try {
            // An unresolved address has no InetAddress, so the exception is caught and server_ip
            // keeps its previous value.
            server_ip = inetSocketAddress.getAddress().getHostAddress();
        } catch(Exception e) {
            e.printStackTrace();
        }
        if(origin != null) {
            origin.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        this.connectEnd = System.nanoTime();
        if(origin != null) {
            origin.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        this.secureConnectStart = System.nanoTime();
        if(origin != null) {
            origin.secureConnectStart(call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        this.secureConnectEnd = System.nanoTime();
        if(origin != null) {
            origin.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        if (ioe != null) {
            // The exception's simple class name, such as SocketTimeoutException, becomes the error
            // domain.
            error_domain = ioe.getClass().getSimpleName();
        }
        if (protocol != null) {
            this.protocol = protocol.toString();
        }
        // A failed connect also stamps the end of the measured call time.
        this.callEnd = System.nanoTime();
        if(origin != null) {
            origin.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        try {
            // Reading the address from the socket also covers pooled connections, for which OkHttp
            // does not fire connectStart.
            server_ip = connection.socket().getInetAddress().getHostAddress();
        } catch(Exception e) {
            e.printStackTrace();
        }
        if(connection != null && connection instanceof RealConnection) {
            RealConnection realConnection = (RealConnection) connection;
            // A connection that has already carried successful exchanges counts as reused.
            is_reuse = realConnection.successCount > 0;
        }
        if(origin != null) {
            origin.connectionAcquired(call, connection);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        this.requestHeadersStart = System.nanoTime();
        if(origin != null) {
            origin.requestHeadersStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        this.requestHeadersEnd = System.nanoTime();
        if(origin != null) {
            origin.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        this.requestBodyStart = System.nanoTime();
        if(origin != null) {
            origin.requestBodyStart(call);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        this.requestBodyEnd = System.nanoTime();
        if(origin != null) {
            origin.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        this.responseHeadersStart = System.nanoTime();
        if(origin != null) {
            origin.responseHeadersStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        this.responseHeadersEnd = System.nanoTime();
        try {
            http_code = response.code();
            // isSuccessful is true for codes 200 through 299, which are reported as status 1.
            status = response.isSuccessful() ? 1 : 0;
            protocol = response.protocol().toString();
            String encode = response.header("Transfer-Encoding");
            // Content-Length only counts when the body isn't chunked; a non-numeric value throws,
            // is caught, and leaves response_size unchanged.
            if(!"chunked".equalsIgnoreCase(encode)) {
                String length = response.header("Content-Length");
                if(!TextUtils.isEmpty(length)) {
                    response_size = Long.valueOf(length);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        if(origin != null) {
            origin.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        this.responseBodyStart = System.nanoTime();
        // The call's end is stamped when the body starts, so for a successful call the reported
        // time runs up to the first body bytes; callEnd itself stamps nothing.
        this.callEnd = System.nanoTime();
        if(origin != null) {
            origin.responseBodyStart(call);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if(origin != null) {
            origin.responseBodyEnd(call, byteCount);
        }
        // The number of bytes actually read replaces any size taken from Content-Length.
        this.response_size = byteCount;
        this.responseBodyEnd = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        if(origin != null) {
            origin.callEnd(call);
        }
        // Read before record, which uses it to decide whether this attempt is reported as final.
        isCanceled = call.isCanceled();
        record();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // Stamped here because a failing call may never reach responseBodyStart.
        this.callEnd = System.nanoTime();
        if(ioe != null) {
            error_domain = ioe.getClass().getSimpleName();
            exceptionMsg = ioe.getMessage();
        }
        isCanceled = call.isCanceled();
        // Unlike callEnd, this method records before it notifies the wrapped listener.
        record();
        if(origin != null) {
            origin.callFailed(call, ioe);
        }
    }

    private void record() {
        //随机采样率：10%
        int random = (int) (Math.random() * 101);
        // The random value runs from 0 to 100 inclusive, so calls to the monitoring URL compared
        // here are kept only for 0 to 10, which is 11 of 101 outcomes; this check never skips any
        // other URL.
        if(!TextUtils.isEmpty(url) && "https://app-monitor.example/log".equals(url) && random > 10) {
            return;
        }

        HashMap<String, Object> networkMetric = new HashMap<>();
        networkMetric.put("status", status);
        networkMetric.put("url", url);
        networkMetric.put("method", method);
        networkMetric.put("network_type", NetworkUtil.getNetworkType());
        networkMetric.put("server_ip", server_ip);
        networkMetric.put("error_domain", error_domain);
        networkMetric.put("http_code", http_code);
        networkMetric.put("response_size", response_size);
        networkMetric.put("is_reuse", is_reuse);
        if(!TextUtils.isEmpty(protocol)) {
            networkMetric.put("protocol", protocol);
        }

        // Durations are nanosecond differences divided by 1,000,000 and truncated. For example, a
        // DNS phase from 5,000,000 to 17,900,000 ns gives 12 ms, and negative results become 0.
        dns_time = (dnsEnd - dnsStart) / 1000000;
        if(dns_time < 0) {
            dns_time = 0;
        }
        networkMetric.put("dns_time", dns_time);

        // connect_time is not reported itself; it only feeds tcp_time.
        long connect_time = (connectEnd - connectStart) / 1000000;
        if(connect_time < 0) {
            connect_time = 0;
        }

        ssl_time = (secureConnectEnd - secureConnectStart) / 1000000;
        if(ssl_time < 0) {
            ssl_time = 0;
        }
        networkMetric.put("ssl_time", ssl_time);

        // tcp_time is the connect phase minus the TLS handshake, so a 120 ms connect with 80 ms of
        // TLS gives 40 ms. Without a connect phase, tcp_time keeps its previous value, which is 0
        // on a new listener.
        if(connect_time > 0) {
            tcp_time = connect_time - ssl_time;
        }
        networkMetric.put("tcp_time", tcp_time);

        // With a body, the request phase runs from the start of the headers to the end of the
        // body; headers starting at 0 ms and the body ending at 30 ms give 30 ms.
        if(requestBodyEnd == -1) {
            request_time = (requestHeadersEnd - requestHeadersStart) / 1000000;
        } else {
            request_time = (requestBodyEnd - requestHeadersStart) / 1000000;
        }
        if(request_time < 0) {
            request_time = 0;
        }
        networkMetric.put("request_time", request_time);

        // The response phase follows the same rule and ends at the end of the body once a body was
        // read.
        if(responseBodyEnd == -1) {
            response_time = (responseHeadersEnd - responseHeadersStart) / 1000000;
        } else {
            response_time = (responseBodyEnd - responseHeadersStart) / 1000000;
        }
        if(response_time < 0) {
            response_time = 0;
        }
        networkMetric.put("response_time", response_time);

        // Gap between the end of the request and the first response header.
        if(requestBodyEnd == -1) {
            server_latency_time = (responseHeadersStart - requestHeadersEnd) / 1000000;
        } else {
            server_latency_time = (responseHeadersStart - requestBodyEnd) / 1000000;
        }
        if(server_latency_time < 0) {
            server_latency_time = 0;
        }
        networkMetric.put("server_latency_time", server_latency_time);

        // this_time covers only this attempt, from callStart to whichever callEnd stamp was set
        // last.
        time = (callEnd - callStart) / 1000000;
        if(time < 0) {
            time = 0;
        }

        HashMap<String, Object> extra = new HashMap<>();
        if(exceptionMsg != null) {
            extra.put("exceptionMsg", exceptionMsg);
        }
        extra.put("category", "system");
        extra.put("this_time", time);
        extra.put("try_count", tryCount);

        // An attempt is reported as final (CLIENT_LAST) if it is the last try, got any HTTP code,
        // or was canceled. Only an uncanceled attempt with tries left and no HTTP code is
        // CLIENT_PROCESSING. For example, a timeout on try 1 of 3 gives CLIENT_PROCESSING, while a
        // 500 on try 1 gives CLIENT_LAST.
        boolean hasHttpCode = http_code > 0;
        boolean canceledButHasMoreTry = !lastTry && !hasHttpCode && !isCanceled;
        boolean isLastTry = !canceledButHasMoreTry;

        // The reported time adds earlier tries to this one, so 300 ms before plus 150 ms now gives
        // 450 ms.
        networkMetric.put("time", totalTime + time);
        networkMetric.put("http_client", isLastTry ? InnerMetricHandler.CLIENT_LAST : InnerMetricHandler.CLIENT_PROCESSING);
        networkMetric.put("extra", extra);

        if(DEBUG) Log.e("CasinoRetryMetricOK", networkMetric.toString());

        // setNetworkMetrics must run before end, because end reads http_client from the stored map
        // and forwards the map only when it is CLIENT_LAST.
        request.tag(InnerMetricHandler.class).setNetworkMetrics(networkMetric);
        request.tag(InnerMetricHandler.class).end();
        APFAnswers.getDefaultInstance().record("network", networkMetric);
    }

}
