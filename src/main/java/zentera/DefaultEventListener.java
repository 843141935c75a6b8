/*
 * Wraps another OkHttp EventListener, forwarding every event to it while timing the phases of one
 * call. Each event stores a nanoTime stamp, or a detail such as server address, status code or
 * body size, in instance fields. callEnd or callFailed then calls record, which turns the stamps
 * into millisecond durations and reports them as a "network" event. Because all state lives in
 * fields, one instance must serve only one call at a time.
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
import me.ele.wp.casino.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

public class DefaultEventListener extends EventListener {

    /**
     * When set, each reported map is also written to the log at error level.
     */
    public static boolean DEBUG;

    /**
     * May be null; every forward checks for it.
     */
    private EventListener origin;

    public DefaultEventListener(EventListener origin) {
        this.origin = origin;
    }

    private long callStart;
    private long callEnd;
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
     * -1 means no request body phase was seen, and record then measures from the header stamps
     * instead.
     */
    private long requestBodyEnd = -1;

    private long responseHeadersStart;
    private long responseHeadersEnd;
    private long responseBodyStart;
    /**
     * The same sentinel for the response body.
     */
    private long responseBodyEnd = -1;

    private long time = 0;
    private int status = 0;
    private String url = "";
    private String method = "";
    private String server_ip = "";
    private String error_domain = "";
    private int error_code = 0;
    private int http_code = 0;
    private long response_size = 0;
    private boolean is_reuse = false;
    private String protocol = "";

    //long
    private long dns_time = 0;
    private long tcp_time = 0;
    private long ssl_time = 0;
    private long request_time = 0;
    private long response_time = 0;
    private long server_latency_time = 0;

    private String exceptionMsg = null;


    @Override
    public void callStart(Call call) {
        try {
            url = call.request().url().toString();
            method = call.request().method();
        }catch (Exception e) {
            e.printStackTrace();
        }
        callStart = System.nanoTime();
        if (origin != null) {
            origin.callStart(call);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = System.nanoTime();
        if (origin != null) {
            origin.dnsStart(call, domainName);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        dnsEnd = System.nanoTime();
        if (origin != null) {
            origin.dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStart = System.nanoTime();
        try {
            // If the address is unresolved there is no InetAddress; the exception is caught and
            // server_ip keeps its previous value.
            server_ip = inetSocketAddress.getAddress().getHostAddress();
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (origin != null) {
            origin.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        connectEnd = System.nanoTime();
        if (origin != null) {
            origin.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        secureConnectStart = System.nanoTime();
        if (origin != null) {
            origin.secureConnectStart(call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        secureConnectEnd = System.nanoTime();
        if (origin != null) {
            origin.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // A failed connect stamps callEnd, so the call time ends at this failure unless a later
        // event moves the stamp.
        if (ioe != null) {
            error_domain = ioe.getClass().getSimpleName();
        }

        if (protocol != null) {
            this.protocol = protocol.toString();
        }

        callEnd = System.nanoTime();
        if (origin != null) {
            origin.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        try {
            // Overrides the address from connectStart. For a pooled connection, where connectStart
            // does not fire, this is the only source.
            server_ip = connection.socket().getInetAddress().getHostAddress();
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (connection != null && (connection instanceof RealConnection)) {
            RealConnection realConnection = (RealConnection) connection;
            // A connection with a positive success count is reported as reused.
            is_reuse = realConnection.successCount > 0 ? true : false;
        }
        if (origin != null) {
            origin.connectionAcquired(call, connection);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        requestHeadersStart = System.nanoTime();
        if (origin != null) {
            origin.requestHeadersStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        requestHeadersEnd = System.nanoTime();
        if (origin != null) {
            origin.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        requestBodyStart = System.nanoTime();
        if (origin != null) {
            origin.requestBodyStart(call);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        requestBodyEnd = System.nanoTime();
        if (origin != null) {
            origin.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseHeadersStart = System.nanoTime();
        if (origin != null) {
            origin.responseHeadersStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        responseHeadersEnd = System.nanoTime();
        try {
            http_code = response.code();
            // isSuccessful is true only for 2xx, so a 3xx response reports status 0.
            status = response.isSuccessful() ? 1 : 0;

            protocol = response.protocol().toString();

            String transferEncoding = response.header("Transfer-Encoding");

            // Chunked responses carry no Content-Length. Otherwise the header gives a provisional
            // size, which responseBodyEnd replaces with the bytes actually read. A non-numeric
            // value throws, and the catch below swallows it.
            if (!"chunked".equalsIgnoreCase(transferEncoding)) {
                String size = response.header("Content-Length");
                if (!TextUtils.isEmpty(size)) {
                    response_size = Long.valueOf(size);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (origin != null) {
            origin.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        responseBodyStart = System.nanoTime();
        //response body开始解析，时间点赋值
        callEnd = System.nanoTime();
        if (origin != null) {
            origin.responseBodyStart(call);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (origin != null) {
            origin.responseBodyEnd(call, byteCount);
        }
        this.response_size = byteCount;
        responseBodyEnd = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        // Here origin hears callEnd before the record is built, whereas callFailed records first
        // and forwards afterwards.
        if (origin != null) {
            origin.callEnd(call);
        }
        record();

    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        callEnd = System.nanoTime();
        if (ioe != null) {
            error_domain = ioe.getClass().getSimpleName();
            exceptionMsg = ioe.getMessage();
        }

        record();

        if (origin != null) {
            origin.callFailed(call, ioe);
        }
    }

    private void record() {
        /**
         * 监控上报地址只在随机数不大于10时记录
         */
        int rand = (int) (Math.random() * 101);
        // rand is a uniform integer from 0 to 100. For this URL only draws 0 to 10, 11 of the 101
        // values, are recorded.
        if (!TextUtils.isEmpty(url) && "https://monitor.example/log".equals(url) && rand > 10) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("url", url);
        params.put("method", method);
        params.put("network_type", NetworkUtil.getNetworkType());
        params.put("server_ip", server_ip);
        params.put("error_domain", error_domain);
        params.put("http_code", http_code);
        params.put("response_size", response_size);
        params.put("is_reuse", is_reuse);
        if (!TextUtils.isEmpty(protocol)) {
            params.put("protocol", protocol);
        }

        // Each span is clamped at 0. A phase whose events never fired leaves a zero stamp, which
        // can give a negative difference.
        dns_time = (dnsEnd - dnsStart) / (1000 * 1000);
        if (dns_time < 0) {
            dns_time = 0;
        }
        params.put("dns_time", dns_time);

        // The connect span includes the TLS handshake, so TCP time is that span minus the SSL
        // time: a 150 ms connect with 90 ms of TLS reports 60 ms. With no connect span, tcp_time
        // keeps its earlier value, which is 0 on a fresh instance.
        long tcptime = (connectEnd - connectStart) / (1000 * 1000);
        if (tcptime < 0) {
            tcptime = 0;
        }

        ssl_time = (secureConnectEnd - secureConnectStart) / (1000 * 1000);
        if (ssl_time < 0) {
            ssl_time = 0;
        }
        params.put("ssl_time", ssl_time);
        if (tcptime > 0) {
            tcp_time = tcptime - ssl_time;
        }
        params.put("tcp_time", tcp_time);

        // Runs from the start of the headers to the end of the body when a body was sent,
        // otherwise to the end of the headers.
        if (requestBodyEnd == -1) {
            request_time = (requestHeadersEnd - requestHeadersStart) / (1000 * 1000);
        } else {
            request_time = (requestBodyEnd - requestHeadersStart) / (1000 * 1000);
        }

        if (request_time < 0) {
            request_time = 0;
        }

        params.put("request_time", request_time);

        if (responseBodyEnd == -1) {
            response_time = (responseHeadersEnd - responseHeadersStart) / (1000 * 1000);
        } else {
            response_time = (responseBodyEnd - responseHeadersStart) / (1000 * 1000);
        }
        if (response_time < 0) {
            response_time = 0;
        }
        params.put("response_time", response_time);

        // The gap between the request finishing and the response headers starting. A request done
        // at 40 ms with headers starting at 240 ms gives 200 ms.
        if (requestBodyEnd == -1) {
            server_latency_time = (responseHeadersStart - requestHeadersEnd) / (1000 * 1000);
        } else {
            server_latency_time = (responseHeadersStart - requestBodyEnd) / (1000 * 1000);
        }

        if (server_latency_time < 0) {
            server_latency_time = 0;
        }
        params.put("server_latency_time", server_latency_time);

        // callEnd was stamped by responseBodyStart, connectFailed or callFailed. If none of these
        // ran, it is 0 and the clamp reports 0.
        time = (callEnd - callStart) / (1000 * 1000);
        if (time < 0) {
            time = 0;
        }
        params.put("time", time);

        // The exception message goes in a nested extra map, present only after a callFailed whose
        // exception had a message.
        if (null != exceptionMsg) {
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("exceptionMsg", exceptionMsg);
            params.put("extra", extraMap);
        }


        if (DEBUG) {
            Log.e("DefaultEventListener", params.toString());
        }
        APFAnswers.getDefaultInstance().record("network", params);
    }

}
