/*
 * Records timestamps and response details for one OkHttp call as each event arrives, and forwards
 * every event to a wrapped listener when one is set. On callEnd or callFailed it turns the
 * timestamps into millisecond durations and records them as one "network" map through APFAnswers.
 * Each instance holds the state of a single call, because MetricsListenerFactory creates a new one
 * per call. Phases that never fire leave their timestamps at their initial values, and every
 * duration except tcp_time is clamped at zero.
 */
package me.ele.wp.network.metrics;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.analytics.core.network.NetworkUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

public class MetricsEventListener extends EventListener {

    /**
     * Static and shared by every instance; NetworkConfig.setLogEnabled sets it, and when it is
     * true reportMetrics logs each map before recording it.
     */
    public static boolean debugEnabled = false;

    /**
     * Listener obtained from the wrapped factory; it may be null, so each callback checks it
     * before forwarding.
     */
    private EventListener delegate;
    public MetricsEventListener(EventListener delegate){
        this.delegate = delegate;
    }

    // 基准参考时间
    private long callStartNanos;
    private long dnsStartNanos;
    private long dnsEndNanos;
    private long connectStartNanos;
    private long secureConnectStartNanos;
    private long secureConnectEndNanos;
    private long connectEndNanos;
    private long requestHeadersStartNanos;
    private long requestHeadersEndNanos;
    private long requestBodyStartNanos;
    /**
     * A value of -1 means no request body was written. reportMetrics then ends the request phase
     * at requestHeadersEnd and measures server latency from there.
     */
    private long requestBodyEndNanos = -1;
    private long callEndNanos;

    //一些必要的overall字段
    private long responseHeadersStartNanos;
    private long responseHeadersEndNanos;
    private long responseBodyStartNanos;
    /**
     * A value of -1 means responseBodyEnd never fired, for example on a HEAD request, so the
     * response time ends at responseHeadersEnd instead.
     */
    private long responseEndNanos = -1;
    private long totalTimeMs = 0;
    private  int success = 0;
    private String url = "";
    private String method = "";
    private String serverIp = "";
    private String errorDomain = "";
    private  int httpCode = 0;
    private  int reserved = 0;
    private  long responseSize = 0;
    private boolean isReuse = false;
    private String protocol = "";
    //耗时
    private long dnsTimeMs = 0;
    private long tcpTimeMs = 0;
    private long sslTimeMs = 0;
    private long requestTimeMs = 0;
    private long responseTimeMs = 0;
    private long serverLatencyMs = 0;

    /**
     * Set only by callFailed; when non-null it is reported under "extra".
     */
    private String exceptionMsg = null;


    @Override
    public void callStart(Call call) {
        try {
            // Read inside try, so a failure here leaves url and method as empty strings without
            // breaking the call.
            this.url = call.request().url().toString();
            this.method = call.request().method();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reference point for the total "time" value; callEndNanos is measured against it.
        callStartNanos = System.nanoTime();
        if(delegate != null){
            delegate.callStart(call);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStartNanos = System.nanoTime();
        if(delegate != null){
            delegate.dnsStart(call, domainName);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        dnsEndNanos = System.nanoTime();
        if(delegate != null){
            delegate.dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStartNanos = System.nanoTime();
        try {
            // Taken from the target address here. connectionAcquired overwrites it with the
            // socket's peer address, which also covers pooled connections where connectStart never
            // fires.
            this.serverIp = inetSocketAddress.getAddress().getHostAddress();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(delegate != null){
            delegate.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        connectEndNanos = System.nanoTime();
        if(delegate != null){
            delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        secureConnectStartNanos = System.nanoTime();
        if(delegate != null){
            delegate.secureConnectStart(call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        secureConnectEndNanos = System.nanoTime();
        if(delegate != null){
            delegate.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        if(ioe != null){
            // Records the exception class name, such as SocketTimeoutException, as error_domain;
            // callFailed may overwrite it later.
            this.errorDomain = ioe.getClass().getSimpleName();
        }
        if(protocol != null){
            this.protocol = protocol.toString();
        }
        //连接失败时记录结束时间
        callEndNanos = System.nanoTime();
        if(delegate != null){
            delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        try {
            serverIp = connection.socket().getInetAddress().getHostAddress();
        }catch (Exception e){
            e.printStackTrace();
        }
        // RealConnection里面有 successCount 字段
        if(connection != null && connection instanceof RealConnection) {
            // A successCount above zero means this connection already carried an exchange before
            // this call, which is reported as is_reuse; other Connection types leave isReuse
            // false.
            RealConnection realConnection = (RealConnection) connection;
            //连接复用
            isReuse = realConnection.successCount > 0;
        }
        if(delegate != null){
            delegate.connectionAcquired(call, connection);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        requestHeadersStartNanos = System.nanoTime();
        if(delegate != null){
            delegate.requestHeadersStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        requestHeadersEndNanos = System.nanoTime();
        if(delegate != null){
            delegate.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        requestBodyStartNanos = System.nanoTime();
        if(delegate != null){
            delegate.requestBodyStart(call);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        requestBodyEndNanos = System.nanoTime();
        if(delegate != null){
            delegate.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseHeadersStartNanos = System.nanoTime();
        if(delegate != null){
            delegate.responseHeadersStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        responseHeadersEndNanos = System.nanoTime();
        try {
            //responseHeadersEnd里面 可以拿到部分response信息
            httpCode = response.code();
            // isSuccessful is true only for codes 200 to 299, so a 304 or a 404 reports status 0.
            success = response.isSuccessful() ? 1 : 0;
            protocol = response.protocol().toString();
            //如果不是 Transfer-Encoding=chunked ,则获取 Content-Length字段
            if(! "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
                // Content-Length is only a first estimate of response_size: a chunked body has
                // none, and responseBodyEnd replaces the value with the bytes actually read. A
                // non-numeric header throws NumberFormatException, which is caught below and
                // leaves the earlier size.
                String length = response.header("Content-Length");
                if (!TextUtils.isEmpty(length)) {
                    responseSize = Long.valueOf(length);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if(delegate != null){
            delegate.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        // The call's end time is taken here, when the body starts, so "time" excludes the body
        // download; responseBodyEnd does not move it.
        responseBodyStartNanos = System.nanoTime();
        //结束时间在 body 开始时记录
        callEndNanos = System.nanoTime();
        if(delegate != null){
            delegate.responseBodyStart(call);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        // After forwarding to the delegate, byteCount overwrites the Content-Length estimate with
        // the real body size.
        responseEndNanos = System.nanoTime();
        if(delegate != null){
            delegate.responseBodyEnd(call, byteCount);
        }
        //可以拿到byteCount
        responseSize = byteCount;

    }

    @Override
    public void callEnd(Call call) {
        // Here the delegate is notified before reporting, whereas callFailed reports first and
        // notifies the delegate afterwards.
        if(delegate != null){
            delegate.callEnd(call);
        }
        //此时请求结束 数据收集完毕 此时开始 向云端上报数据
        reportMetrics();

    }

    @Override
    public void callFailed(Call call, IOException ioe) {

        // The failure time replaces any end time set earlier by responseBodyStart or
        // connectFailed.
        callEndNanos = System.nanoTime();
        if(ioe != null){
            this.errorDomain = ioe.getClass().getSimpleName();
            this.exceptionMsg = ioe.getMessage();
        }
        reportMetrics();
        if(delegate != null){
            delegate.callFailed(call, ioe);
        }
    }

    private void reportMetrics(){

        //report data sample 0 - 100
        int sampleNum = (int)(Math.random() * 101);

        //对监控日志上报地址的数据采集 做个约 10% 采样
        if(!TextUtils.isEmpty(url) && "https://monitor.example/log".equals(url) && sampleNum > 10){
            // sampleNum is uniform over 0..100, so calls to the monitoring log address are kept
            // only for 0..10, which is 11 of 101 values or about 10.9%. Every other URL is always
            // reported.
            return;
        }

        // The fixed fields always go in, holding their initial values (0, empty string or false)
        // for events that never fired; protocol is added only when it is known.
        HashMap<String, Object> map = new HashMap<>();
        // default value
        map.put("status", success);
        map.put("url", url);
        map.put("method", method);
        // The network type is read at report time, not when the call started.
        map.put("network_type", NetworkUtil.getNetworkType());
        map.put("server_ip", serverIp);
        map.put("error_domain", errorDomain);
        map.put("http_code", httpCode);
        map.put("response_size", responseSize);
        map.put("is_reuse", isReuse);
        if(!TextUtils.isEmpty(protocol)){
            map.put("protocol", protocol);
        }

        //compute metrics
        dnsTimeMs = (dnsEndNanos - dnsStartNanos) / (1000 * 1000);
        // Dividing a nanosecond difference by 1,000,000 truncates to whole milliseconds; for
        // example, 25,900,000 ns gives 25 ms. A negative result becomes 0.
        dnsTimeMs = dnsTimeMs < 0 ? 0 : dnsTimeMs;
        map.put("dns_time", dnsTimeMs);

        // The full connect span, which in OkHttp includes the TLS handshake that fires between
        // connectStart and connectEnd.
        long connTimeNs = (connectEndNanos - connectStartNanos) / (1000 * 1000);
        connTimeNs = connTimeNs < 0 ? 0 : connTimeNs;

        sslTimeMs = (secureConnectEndNanos - secureConnectStartNanos) / (1000 * 1000);
        sslTimeMs = sslTimeMs < 0 ? 0 : sslTimeMs;
        map.put("ssl_time", sslTimeMs);

        // tcp_time is the connect span minus the TLS part; for example, a 120 ms connect with 70
        // ms of TLS gives 50 ms. When the span is 0, as on a reused connection, tcpTimeMs keeps
        // its initial 0.
        if (connTimeNs > 0) {
            tcpTimeMs = connTimeNs - sslTimeMs;
        }
        map.put("tcp_time", tcpTimeMs);

        // The request phase runs from the start of the request headers to the last write: request
        // body end when a body was sent, otherwise request headers end.
        if(requestBodyEndNanos == -1){ //只有header上传
            requestTimeMs = (requestHeadersEndNanos - requestHeadersStartNanos) / (1000 * 1000);
        }else {
            requestTimeMs = (requestBodyEndNanos - requestHeadersStartNanos) / (1000 * 1000);
        }
        requestTimeMs = requestTimeMs < 0 ? 0 : requestTimeMs;
        map.put("request_time", requestTimeMs);

        // The response phase starts at response headers start and ends at body end, or at headers
        // end when no body was read.
        if(responseEndNanos == -1){ //只到 responseHeadersEnd ,比如HEAD 请求
            responseTimeMs = (responseHeadersEndNanos - responseHeadersStartNanos) / (1000 * 1000);
        }else {
            responseTimeMs = (responseEndNanos - responseHeadersStartNanos) / (1000 * 1000);
        }
        responseTimeMs = responseTimeMs < 0 ? 0 : responseTimeMs;
        map.put("response_time", responseTimeMs);

        // Server latency is the gap between the end of the request write and the start of the
        // response headers; for example, a body written at 300 ms with headers starting at 420 ms
        // gives 120 ms.
        if(requestBodyEndNanos == -1){//只有header上传
            serverLatencyMs = (responseHeadersStartNanos - requestHeadersEndNanos) / (1000 * 1000);
        }else {
            serverLatencyMs = (responseHeadersStartNanos - requestBodyEndNanos) / (1000 * 1000);
        }
        serverLatencyMs = serverLatencyMs < 0 ? 0 : serverLatencyMs;
        //服务器处理时长
        map.put("server_latency_time", serverLatencyMs);

        //总耗时
        totalTimeMs = (callEndNanos - callStartNanos) / (1000 * 1000);
        // The total time ends at callEndNanos, which is set by responseBodyStart, connectFailed or
        // callFailed.
        totalTimeMs = totalTimeMs < 0 ? 0 : totalTimeMs;
        map.put("time", totalTimeMs);

        //extra
        if(exceptionMsg != null){
            //提供一些日志
            Map<String, String> extra = new HashMap<>();
            // Only failed calls carry exceptionMsg, nested in its own map under "extra".
            extra.put("exceptionMsg",exceptionMsg);
            map.put("extra", extra);
        }

        if(debugEnabled){
            Log.e("DefaultEventListener", map.toString());
        }

        // Both callEnd and callFailed reach this recording step.
        APFAnswers.getDefaultInstance().record("network",  map);
    }
}
