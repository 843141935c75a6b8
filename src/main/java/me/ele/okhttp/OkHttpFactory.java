/*
 * Builds OkHttp clients that share one dispatcher (at most seven concurrent requests per host) and
 * one connection pool, starting from a replaceable base builder. Each builder method copies the
 * base configuration through builder() and sets 15-second connect, write and read timeouts. It
 * then stacks interceptors in a fixed order after any the base builder already had: the host
 * override, a guard that turns a SecurityException into a stub 400 response, the multi-data-center
 * interceptor, and gzip last when asked. The TLS setup depends on whether the running app is
 * debuggable. getUserAgent separately builds and caches one ASCII-only User-Agent string from
 * device and app details.
 */
package me.ele.okhttp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.foundation.domain.HostSwitcher;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpFactory {
    private static final int DEFAULT_TIME_OUT = 15;
    /**
     * Replaced by setBaseBuilder and read again on every builder() call, so a replacement affects
     * only clients built afterwards.
     */
    private static OkHttpClient.Builder baseBuilder = new OkHttpClient().newBuilder();
    public static final ResponseBody EMPTY_BODY = ResponseBody.create(null, new byte[0]);

    private static String agent;
    private static final Dispatcher dispatcher;
    private static final ConnectionPool pool;

    static {
        // Created once, so every client from this factory queues calls on the same dispatcher, and
        // the per-host limit counts requests from all of them together.
        dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(7);
        pool = new ConnectionPool();
    }

    /**
     * @param builder the base builder.
     */
    public static void setBaseBuilder(OkHttpClient.Builder builder) {
        if (builder == null)
            throw new NullPointerException("builder == null");
        baseBuilder = builder;
    }

    /**
     * Equals to:
     * newClientBuilder().build()
     */
    public static OkHttpClient newClient() {
        return newClient(false, false);
    }

    /**
     * Equals to:
     * newClientBuilder().build()
     */
    public static OkHttpClient newHttpsClient() {
        return newClient(true, false);
    }

    /**
     * Equals to:
     * newClientBuilder().build()
     */
    public static OkHttpClient newClient(boolean useSsl, boolean useGzip) {
        return newClientBuilder(useSsl, useGzip).build();
    }

    /**
     * Equals to:
     * newSdkClientBuilder().build()
     */
    public static OkHttpClient newSdkClient(boolean useSsl, boolean useGzip) {
        return newSdkClientBuilder(useSsl, useGzip).build();
    }

    /**
     * for sdk use,to avoid security crash.
     */
    public static OkHttpClient.Builder newSdkClientBuilder(boolean useSsl, boolean useGzip) {
        // Differs from newClientBuilder only in adding HostSwitcher.interceptor() between the
        // SecurityException guard and the multi-data-center interceptor.
        OkHttpClient.Builder builder = builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .connectionPool(pool)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        try {
                            // Application interceptors run in the order they were added, so this
                            // catch covers the interceptors added after this one and the network
                            // call. It does not cover the host override or base-builder
                            // interceptors, which run before it.
                            return chain.proceed(chain.request());
                        } catch (SecurityException e) {
                            // The caller receives a 400 with message "stub" and an empty body
                            // instead of the exception.
                            return new Response.Builder()
                                    .request(chain.request())
                                    .protocol(Protocol.HTTP_1_1)
                                    .code(400)
                                    .message("stub")
                                    .body(EMPTY_BODY)
                                    .build();
                        }
                    }
                })
                .addInterceptor(HostSwitcher.interceptor())
                .addInterceptor(MultiDataCenterInterceptor.INSTANCE);

        // A debuggable app takes this branch whatever useSsl says, so it never gets the
        // BaseValueProvider factory, only the platform-default one when that can be built.
        if (appDebuggable()) {
            setUnsafeSSL(builder);
        } else if (useSsl) {
            builder.sslSocketFactory(BaseValueProvider.sslSocketFactory());
        }

        if (useGzip) {
            builder.addInterceptor(new GzipRequestInterceptor());
        }
        return builder;
    }

    public static OkHttpClient.Builder newClientBuilder(boolean useSsl, boolean useGzip) {
        OkHttpClient.Builder builder = builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .connectionPool(pool)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        try {
                            return chain.proceed(chain.request());
                        } catch (SecurityException e) {
                            return new Response.Builder()
                                    .request(chain.request())
                                    .protocol(Protocol.HTTP_1_1)
                                    .code(400)
                                    .message("stub")
                                    .body(EMPTY_BODY)
                                    .build();
                        }
                    }
                })
                .addInterceptor(MultiDataCenterInterceptor.INSTANCE);

        if (appDebuggable()) {
            setUnsafeSSL(builder);
        } else if (useSsl) {
            builder.sslSocketFactory(BaseValueProvider.sslSocketFactory());
        }

        if (useGzip) {
            builder.addInterceptor(new GzipRequestInterceptor());
        }
        return builder;
    }

    /**
     * Uses the platform's default trust store; only used for debuggable builds.
     */
    private static void setUnsafeSSL(OkHttpClient.Builder builder) {
        // Any failure, such as no TLS provider or no X509 trust manager, is swallowed, and the
        // builder keeps its previous socket factory settings.
        try {
            final SSLContext ssl = SSLContext.getInstance("TLS");
            final X509TrustManager manager = defaultTrustManager();
            ssl.init(null, new TrustManager[]{manager}, null);
            builder.sslSocketFactory(ssl.getSocketFactory(), manager);
        } catch (Exception ignore) {
        }
    }

    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default CA certificates.
        factory.init((KeyStore) null);
        // Returns the first X509 manager found; if there is none, the exception reaches
        // setUnsafeSSL, which ignores it.
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    private static boolean appDebuggable() {
        Context context = Application.getApplicationContext();
        // Without an application context this reports false, so the SSL choice falls back to
        // useSsl.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static OkHttpClient.Builder builder() {
        // Building and then calling newBuilder yields a fresh copy, so interceptors and settings
        // added per client never accumulate on baseBuilder itself.
        return baseBuilder.build().newBuilder().addInterceptor(HostOverrideInterceptor.INSTANCE);
    }

    /**
     * 获取默认的 UA，包括：APP版本等机型相关信息
     */
    public synchronized static String getUserAgent() {
        // Computed once under the class lock and then reused, so later changes to the values read
        // here are not reflected.
        if (agent == null) {
            agent = String.format(
                    "Rajax/1 %s/%s Android/%s Display/%s %s/%s ID/%s; KERNEL_VERSION:%s API_Level:%s",
                    encodeHeader(Build.MODEL),
                    encodeHeader(Build.PRODUCT),
                    encodeHeader(Build.VERSION.RELEASE),
                    encodeHeader(Build.DISPLAY),
                    Application.getPackageName(),
                    encodeHeader(Application.getVersionName()),
                    Device.getAppUUID(),
                    encodeHeader(System.getProperty("os.version")),
                    Build.VERSION.SDK_INT);
            // Strips every character outside printable ASCII (0x20 to 0x7e), which matters for the
            // package name and ID fields that are not URL-encoded.
            agent = agent.replaceAll("[^\\x20-\\x7e]", "");
        }
        return agent;
    }

    private static String encodeHeader(String value) {
        try {
            // Whitespace becomes underscores before URL-encoding, e.g. "Pixel 3 XL" becomes
            // "Pixel_3_XL"; a null value fails in removeSpace with a NullPointerException.
            return URLEncoder.encode(removeSpace(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    private static String removeSpace(String input) {
        return input.replaceAll("\\s+", "_");
    }
}
