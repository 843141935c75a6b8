/*
 * Rewrites request hosts between two paired domain suffixes, following a host preference kept in
 * shared preferences. findOpposite maps a host on one suffix to the same prefix on the other
 * suffix. switchHostEnable accepts that counterpart only if it ends with "." plus the stored
 * preference. adjustUrl, adjustHost and the shared interceptor apply the swap only when both steps
 * agree. tryFirstNetwork probes INIT_URL with a client that retries on the counterpart host after
 * DNS or certificate failures, and saves any Redirect-Host response header as the new preference,
 * which later calls read on every check.
 */
package me.ele.foundation.domain;

import android.app.Application;
import android.util.Pair;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import me.ele.common.Debuger;
import me.ele.okhttp.OkHttpFactory;
import me.ele.util.SharedPreferencesUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HostSwitcher {
    private static final String INIT_URL = "https://init.primary.example/init";
    private static final String TAG = "HostSwitcher";
    private static final String HOST_KEY = "domain_name";
    private static final String HEADER_NAME = "Redirect-Host";
    /**
     * Each pair maps a suffix to its counterpart; findOpposite takes the first pair whose first
     * element ends the host, so order matters only if one suffix ends another.
     */
    private static final List<Pair<String, String>> sHosts;
    private static final Interceptor sInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request rawRequest = chain.request();
            // Example: host api.primary.example with preference backup.example gives counterpart
            // api.backup.example, which ends with ".backup.example", so the request is redirected;
            // with the default preference the counterpart fails the check and the request passes
            // unchanged.
            String host = findOpposite(rawRequest.url().host());
            Request afterRequest = host != null && switchHostEnable(host)
                    ? switchHost(rawRequest, host)
                    : rawRequest;
            return chain.proceed(afterRequest);
        }
    };

    static {
        List<Pair<String, String>> temp = new ArrayList<>();
        temp.add(Pair.create(".primary.example", ".backup.example"));
        temp.add(Pair.create(".backup.example", ".primary.example"));
        sHosts = Collections.unmodifiableList(temp);
    }

    /**
     * Returns the input string untouched when it cannot be parsed, when the host has no paired
     * suffix, or when the counterpart does not match the stored preference.
     */
    public static String adjustUrl(String url) {
        try {
            URL origin = new URL(url);
            String host = origin.getHost();
            String targetHost = findOpposite(host);
            return targetHost != null && switchHostEnable(targetHost)
                    ? url.replaceFirst(host, targetHost)
                    : url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return url;
        }

    }

    public static String adjustHost(String host) {
        String targetHost = findOpposite(host);
        return targetHost != null && switchHostEnable(targetHost)
                ? targetHost
                : host;
    }

    /**
     * The preference is read on every call, so a value saved by tryFirstNetwork affects the next
     * request without a restart; without a stored value the default suffix leaves hosts on that
     * suffix alone.
     */
    private static boolean switchHostEnable(String host) {
        return host.endsWith("." + SharedPreferencesUtils.getString(HOST_KEY, "primary.example"));
    }

    public static void tryFirstNetwork(Application application) {
        OkHttpClient otherWork = OkHttpFactory.newClientBuilder(true, false)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request rawRequest = chain.request();
                        try {
                            return chain.proceed(rawRequest);
                        } catch (UnknownHostException | SSLPeerUnverifiedException e) {
                            Debuger.debug(TAG, "", e);
                            Request request = switchHost(rawRequest, findOpposite(rawRequest.url().host()));
                            return chain.proceed(request);
                        }

                    }
                })
                .build();


        Request request = new Request.Builder()
                .get()
                .url(INIT_URL)
                .build();
        Call call = otherWork.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Debuger.debug(TAG, "", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Debuger.debug("debug", response.toString());
                // Closing releases the body only; the already received headers can still be read
                // below.
                response.close();
                String host = response.header(HEADER_NAME);
                if (host != null) {
                    // Stored as-is and later matched by switchHostEnable as the text after the
                    // last suffix dot, so it must be a bare domain such as the second element of a
                    // pair without its leading dot.
                    SharedPreferencesUtils.putString(HOST_KEY, host);
                }
            }
        });
    }

    public static Interceptor interceptor() {
        return sInterceptor;
    }

    /**
     * Example: "api.primary.example" ends with the 16-character ".primary.example", so "api" is
     * kept and ".backup.example" appended; returns null when no suffix matches.
     */
    private static String findOpposite(String host) {
        for (Pair<String, String> pair : sHosts) {
            if (host.endsWith(pair.first)) {
                return host.substring(0, host.length() - pair.first.length()) + pair.second;
            }
        }
        return null;
    }

    /**
     * Only the host changes; scheme, port, path, query, method, headers and body are carried over
     * by the builders.
     */
    private static Request switchHost(Request request, String host) {
        HttpUrl url = request.url()
                .newBuilder()
                .host(host)
                .build();
        return request.newBuilder()
                .url(url)
                .build();
    }

}
