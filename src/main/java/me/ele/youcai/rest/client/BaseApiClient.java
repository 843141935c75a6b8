/*
 * Builds and caches the OkHttp client and Retrofit instance that subclasses use to call the
 * backend API. init reads the persisted host (or a debug or release default) and the home preview
 * flag, then refreshClients creates or reuses an OkHttpClient keyed by base URL plus API path and
 * wraps it in a Retrofit whose Gson uses the subclass's date format. Every request passes through
 * HeaderInterceptor, which adds the token, extra and User-Agent headers and prefixes the API path,
 * with subclass hooks around the request and response. init must run before setBaseUrl, because
 * the client cache is created there.
 */
package me.ele.youcai.rest.client;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import me.ele.common.SSL;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.Prefs;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.rest.log.LogUtil;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiClient {

    public static final String TEST_HOST = "http://api1.alpha.internal.example";

    /**
     * Preferences key whose stored value overrides the default host in init; setBaseUrl does not
     * write it.
     */
    public static final String HOST_KEY = "API_HOST_KEY";

    public static final String ONLINE_HOST = "http://api.shop.example";

    public static final String HTTPS_ONLINE_HOST = "https://api.shop.example";

    public static final String ALTA_HOST = "http://api.test-a.internal.example";

    public static final String ALTB_HOST = "http://api.test-b.internal.example";

    public static final String ALTC_HOST = "http://api.test-c.internal.example";

    public static final String HTTPS_PPE_HOST = "https://preview-api.shop.example";

    public static final String ALPHA_HOST = "http://api.alpha.internal.example";

    public static final String DEV_HOST = "http://api-dev.alpha.internal.example";

    public static final String LOCAL_CERT_KEY = "https_local_certificate";

    /**
     * Default Gson date pattern returned by getDateFormat; subclasses change the format by
     * overriding that method.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Applied separately to connect, write and read, so one call can take longer than 15 seconds
     * in total.
     */
    private static final long TIMEOUT_SECONDS = 15L;

    private static final String CERT_FILE = "X_Ele_Me.pem";

    private static final String CERT_FILE_NEW = "X_Ele_Me_New.pem";

    /**
     * Preferences key that keeps the home preview flag across toggleHomePreview calls and the next
     * init.
     */
    private static final String HOME_PREVIEW_KEY = "HOME_PREVIEW";

    private String baseUrl;

    private Retrofit.Builder retrofitBuilder;

    /**
     * Volatile so a thread calling getRetrofit sees the instance swapped in by the latest
     * setBaseUrl.
     */
    private volatile Retrofit retrofit;

    private volatile OkHttpClient httpClient;

    private Application application;

    /**
     * Built clients keyed by clientKey(); entries are never removed, so switching back to an
     * earlier host reuses its client, including the SSL choice made when it was first built.
     */
    private Map<String, OkHttpClient> clients;

    private boolean homePreview;

    private boolean sslEnabled = false;

    /**
     * Uses the persisted host, or ALPHA_HOST in debug builds and HTTPS_ONLINE_HOST otherwise when
     * none is stored; an existing client cache survives repeated init calls.
     */
    public void init(Application context, boolean sslEnabled) {
        this.application = context;
        this.sslEnabled = sslEnabled;
        if (AppUtils.isDebug()) {
            baseUrl = Prefs.getStringOr(HOST_KEY, ALPHA_HOST);
        } else {
            baseUrl = Prefs.getStringOr(HOST_KEY, HTTPS_ONLINE_HOST);
        }
        homePreview = Prefs.getBooleanOr(HOME_PREVIEW_KEY, false);
        if (clients == null) {
            clients = new HashMap<>();
        }
        refreshClients();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Changes the host for this session only and rebuilds client and Retrofit; the URL is not
     * persisted, and callers holding the old Retrofit keep using the old host.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        refreshClients();
    }

    /**
     * The client must be made first, because buildRetrofit passes the httpClient field to the
     * builder.
     */
    private void refreshClients() {
        httpClient = createHttpClient();
        retrofit = buildRetrofit();
    }

    private Retrofit buildRetrofit() {
        // The converter's Gson comes from the shared GsonHolder builder; setDateFormat changes
        // that shared builder, so later GsonHolder.createGson calls also carry this date format.
        retrofitBuilder = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getInstance().getGsonBuilder().setDateFormat(getDateFormat()).create()));

        // Subclasses get the configured builder last and may add adapters or converters before
        // build.
        return customizeBuilder(retrofitBuilder).build();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    private OkHttpClient createHttpClient() {
        // A client is built only on a cache miss; the keep-alive system properties set then affect
        // the whole process, not just this client.
        if (!clients.containsKey(clientKey())) {
            System.setProperty("http.keepAlive", "true");
            System.setProperty("http.keepAliveDuration", String.valueOf(60 * 1000));
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            // SSL is applied before caching, so the sslEnabled value at first build decides what
            // the cached client uses.
            client = applySsl(client);
            clients.put(clientKey(), client);
            return client;
        }
        return clients.get(clientKey());
    }

    private String clientKey() {
        // Base URL B and API path v1 give the key "B/v1", so one host with two API paths gets two
        // clients.
        return String.format("%s/%s", baseUrl, getApiPath());
    }

    private OkHttpClient applySsl(OkHttpClient client) {
        try {
            // The custom socket factory is used only when the base URL ends with the production
            // domain suffix and SSL was enabled in init; any exception leaves the plain client in
            // place.
            if (getBaseUrl().endsWith("shop.example") && sslEnabled) {
                client = withSslSocketFactory(client);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return client;
    }

    private OkHttpClient withSslSocketFactory(OkHttpClient client) {
        SSLSocketFactory sslSocketFactory = SSL.get();
        // A null factory keeps the unmodified client.
        if (sslSocketFactory != null) {
            return client.newBuilder().sslSocketFactory(sslSocketFactory).build();
        } else {
            return client;
        }
    }

    /**
     * Flips and persists the flag without rebuilding clients, so its effect depends on code
     * reading isHomePreview.
     */
    public void toggleHomePreview() {
        homePreview = !homePreview;
        Prefs.putBoolean(HOME_PREVIEW_KEY, homePreview);
    }

    public boolean isHomePreview() {
        return homePreview;
    }

    public abstract String getToken();

    public abstract String getUserAgent();

    public abstract String getApiPath();

    /**
     * Called several times per request by HeaderInterceptor, so an override should return the same
     * content on each call.
     */
    protected Map<String, String> getExtraHeaders() {
        return new HashMap<>();
    }

    protected Request decorateRequest(Request request) {
        return request;
    }

    protected Response decorateResponse(Response response) {
        return response;
    }

    protected String getDateFormat() {
        return DATE_FORMAT;
    }

    public Retrofit.Builder customizeBuilder(Retrofit.Builder builder) {
        return builder;
    }

    /**
     * Adds token, extra headers and user agent, prefixes the API path and logs the URL.
     */
    private class HeaderInterceptor implements Interceptor {

        /**
         * Token, extra headers and User-Agent are set first, then the URL is rewritten, so
         * decorateRequest sees the final request before it is sent.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder requestBuilder = chain.request().newBuilder();

            String token = getToken();
            // header() replaces any x-token already on the request; an empty or null token adds
            // nothing.
            if (!StringUtils2.isEmpty(token)) {
                requestBuilder.header("x-token", token);
            }

            if (!CollectionUtils.isEmpty(getExtraHeaders())) {
                for (String key : getExtraHeaders().keySet()) {
                    // addHeader appends, so a name already on the request ends up with two values.
                    requestBuilder.addHeader(key, getExtraHeaders().get(key));
                }
            }

            // Removing first leaves exactly one User-Agent, the one built from the subclass's
            // string.
            requestBuilder.removeHeader("User-Agent");
            requestBuilder.addHeader("User-Agent", AppUtils.getUserAgent(getUserAgent()));

            HttpUrl httpUrl = insertApiPath(chain.request().url(), getApiPath());

            requestBuilder.url(httpUrl);

            LogUtil.debugWithTag("API", httpUrl.toString());
            Response response = chain.proceed(decorateRequest(requestBuilder.build()));
            return decorateResponse(response);
        }

        public HttpUrl downgradeToHttp(HttpUrl url) {
            if (!getBaseUrl().endsWith("shop.example") && "https".equals(url.scheme())) {
                return url.newBuilder().scheme("http").port(80).build();
            }
            return url;
        }

        /**
         * Rebuilds the path as apiPath followed by the original segments. With apiPath v1 and path
         * /shop/list, the loop takes list first and inserts it right after v1, giving v1/list,
         * then shop, giving v1/shop/list, which is added back as /v1/shop/list. An empty or null
         * apiPath returns the URL unchanged.
         */
        public HttpUrl insertApiPath(HttpUrl httpUrl, String apiPath) {
            if (!TextUtils.isEmpty(apiPath)) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                StringBuilder path = new StringBuilder(apiPath);
                List<String> segments = httpUrl.pathSegments();

                // Walking backwards keeps the indexes valid while segments are removed.
                for (int i = segments.size() - 1; i >= 0; i--) {
                    urlBuilder.removePathSegment(i);
                    path.insert(apiPath.length(), segments.get(i));
                    path.insert(apiPath.length(), "/");
                }
                urlBuilder.addPathSegments(path.toString());

                httpUrl = urlBuilder.build();
            }

            return httpUrl;
        }
    }

}
