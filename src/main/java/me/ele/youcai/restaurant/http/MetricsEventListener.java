/*
 * Collects timing and connection facts for one OkHttp call and records them as a "network"
 * analytics event. FACTORY gives each call its own listener, so the timestamp fields and the
 * metrics map belong to that call alone. Phase callbacks store wall-clock start and end times.
 * Response and connection callbacks put codes, URL, size, protocol and server IP into the map.
 * When the call ends or fails, reportMetrics turns the timestamps into durations, adds method and
 * network type, and records a snapshot of the map.
 */
package me.ele.youcai.restaurant.http;

import android.support.annotation.NonNull;

import com.alibaba.analytics.core.network.NetworkUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

import me.ele.wp.apfanswers.APFAnswers;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class MetricsEventListener extends EventListener {

    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(@NonNull Call call) {
            return new MetricsEventListener();
        }
    };
    /**
     * Every timestamp starts at 0. A phase that never runs for this call, such as DNS or TLS on a
     * reused connection, leaves both ends at 0 and so reports a duration of 0.
     */
    public AtomicLong callStartTime = new AtomicLong();
    public AtomicLong callEndTime = new AtomicLong();

    //https 连接建立所耗费的时间
    public AtomicLong secureConnectStartTime = new AtomicLong();
    public AtomicLong secureConnectEndTime = new AtomicLong();

    public AtomicLong dnsStartTime = new AtomicLong();
    public AtomicLong dnsEndTime = new AtomicLong();

    public AtomicLong requestHeadersStartTime = new AtomicLong();
    public AtomicLong requestHeadersEndTime = new AtomicLong();

    public AtomicLong responseHeadersStartTime = new AtomicLong();
    public AtomicLong responseBodyEndTime = new AtomicLong();

    public volatile ConcurrentHashMap<String, Object> metrics = new ConcurrentHashMap<>();

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        this.secureConnectStartTime = new AtomicLong(System.currentTimeMillis());
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        this.secureConnectEndTime = new AtomicLong(System.currentTimeMillis());
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        this.dnsStartTime = new AtomicLong(System.currentTimeMillis());
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        this.dnsEndTime = new AtomicLong(System.currentTimeMillis());
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        this.requestHeadersStartTime = new AtomicLong(System.currentTimeMillis());
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        this.requestHeadersEndTime = new AtomicLong(System.currentTimeMillis());
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // This writes requestHeadersEndTime, so for a request with a body, request_time runs from
        // the start of the headers to the end of the body.
        this.requestHeadersEndTime = new AtomicLong(System.currentTimeMillis());
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        this.responseHeadersStartTime = new AtomicLong(System.currentTimeMillis());
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // http_code and error_code both receive the status code. status is 1 only for codes 200 to
        // 299, as isSuccessful reports.
        if (response != null) {
            //http 错误码，如404，502
            metrics.put("http_code", response.code());
            //错误码
            metrics.put("error_code", response.code());
            //请求是否成功，1 成功 0 失败
            metrics.put("status", response.isSuccessful() ? 1 : 0);

            // The url entry is host plus path, without scheme or query; for example, host
            // api.example and path /v1/cart give api.example/v1/cart. A failure here is printed
            // and leaves the entry out.
            try {
                //api
                metrics.put("url", String.format("%s%s", response.request().url().host(), response.request().url().url().getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // Clearing here drops any entries the map already holds before this call's facts are
        // gathered.
        metrics.clear();
        this.callStartTime = new AtomicLong(System.currentTimeMillis());
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        reportMetrics(call);
    }

    private void reportMetrics(Call call) {
        try {
            // The end time is taken here, at callEnd or callFailed, so time covers the whole call;
            // unlike the phase durations, it is not clamped at 0.
            callEndTime = new AtomicLong(System.currentTimeMillis());
            if (call != null) {
                //http method
                metrics.put("method", call.request().method());
            }
            //建连之ssl耗时
            metrics.put("ssl_time", duration(secureConnectStartTime, secureConnectEndTime));
            //dns 耗时
            metrics.put("dns_time", duration(dnsStartTime, dnsEndTime));
            //request 耗时
            metrics.put("request_time", duration(requestHeadersStartTime, requestHeadersEndTime));
            //response 耗时
            metrics.put("response_time", duration(responseHeadersStartTime, responseBodyEndTime));
            //call 耗时
            metrics.put("time", callEndTime.longValue() - callStartTime.longValue());
            //network_type
            String networkType;
            // If this yields null, or anything below throws, the catch prints it and the event is
            // not recorded; the call itself is unaffected.
            String networkTypeStr = NetworkUtil.getNetworkType();
            if (networkTypeStr.equalsIgnoreCase("Wi-Fi")) {
                networkType = "wifi";
            } else if (networkTypeStr.equalsIgnoreCase("Unknown")) {
                networkType = "none";
            } else {
                networkType = NetworkUtil.getNetworkType().toLowerCase();
            }

            metrics.put("network_type", networkType);

            // A HashMap copy is recorded, so keys added to metrics afterwards do not change what
            // was reported.
            APFAnswers.getDefaultInstance().record("network", new HashMap<>(metrics));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns end minus start, or 0 when end is earlier. For example, start 1000 and end 1250 give
     * 250, while start 1000 with an unset end of 0 gives 0.
     */
    private static long duration(AtomicLong start, AtomicLong end) {
        long s = start.longValue();
        long e = end.longValue();
        return e < s ? 0 : e - s;
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        this.responseBodyEndTime = new AtomicLong(System.currentTimeMillis());
        //response 内容大小
        this.metrics.put("response_size", byteCount);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // A failed call reports through the same path, so its event holds only what the phases
        // that ran put in the map, plus zero durations for the rest.
        reportMetrics(call);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        // connection.socket() gives the IP of the connection actually used, which may be a pooled
        // one. Any exception is printed and leaves protocol and server_ip out.
        try {
            //http 协议
            metrics.put("protocol", connection.protocol().toString());
            //server ip
            metrics.put("server_ip", connection.socket().getInetAddress().getHostAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectFailed(Call call,
                              InetSocketAddress inetSocketAddress,
                              Proxy proxy,
                              @Nullable Protocol protocol,
                              IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // Each failed connect attempt overwrites protocol and server_ip, so the map keeps the
        // latest attempt unless a later acquired connection replaces them again.
        try {
            //http 协议
            metrics.put("protocol", (protocol == null) ? "" : protocol.toString());
            //server ip
            metrics.put("server_ip", inetSocketAddress.getAddress().getHostAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
