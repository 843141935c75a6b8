/*
 * Configures the HTTP client for the restaurant app's API calls and supplies the token, headers
 * and request or response decorations that the base client uses. customizeBuilder builds the
 * OkHttp stack from settings flags. getToken and getExtraHeaders read the injected UserSession.
 * decorateRequest rewrites sharded URLs and tags whitelisted ones with a Boolean, and
 * decorateResponse reads that tag back to count failed tagged calls. userManager must be injected
 * before the token or header methods run, because they dereference it.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.ele.config.ConfigCore;
import me.ele.wp.casino.CasinoMetricListener;
import me.ele.wp.watercube.httpdns.HttpDnsResolver;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.flowclean.FlowCleanInterceptor;
import me.ele.youcai.flowclean.FlowCleanManager;
import me.ele.youcai.flowclean.MiddleTierManager;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.rest.client.BaseApiClient;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import zentera.CasinoInterceptor;

public abstract class BaseRequestClient extends BaseApiClient {

    @Inject
    public UserSession userManager;
    /**
     * Field initializers run before the constructor body, so application is already set when the
     * constructor passes it to init.
     */
    public Application application = UiConstants.application;
    public Gson gson = new Gson();
    public String baseUrl;

    public BaseRequestClient() {
        // SSL stays on when the useSSL setting is absent.
        init(application, AppSettings.getBoolean("useSSL", true));
    }

    @Override
    public Retrofit.Builder customizeBuilder(Retrofit.Builder builder) {
        OkHttpClient.Builder httpClientBuilder = getHttpClient().newBuilder();
        httpClientBuilder.addInterceptor(new ConfigCore.HeaderInterceptor());
        try {
            // The flag read sits in a try, so a failing setting or interceptor constructor only
            // skips flow cleaning and does not break client setup; only the value 1 enables it.
            if (AppSettings.getInt("flow_clean_switch", 0) == 1){
                httpClientBuilder.addInterceptor(new FlowCleanInterceptor());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // HTTP DNS resolution replaces the system resolver only when use_water_cube is exactly 1.
        if (AppSettings.getInt("use_water_cube",0)==1){
            httpClientBuilder.dns(HttpDnsResolver.getInstance(application));
        }
        // The forked OkHttp routed requests marked for casino (the Boolean tag decorateRequest sets)
        // through Casino/Cronet itself; the served one gets the same routing from this last interceptor.
        httpClientBuilder.addInterceptor(new CasinoInterceptor(CasinoMetricListener.NONE));
        return builder.client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    @Override
    public String getToken() {
        // This dereferences userManager, so a call before member injection throws
        // NullPointerException.
        return userManager.getToken();
    }

    @Override
    public String getUserAgent() {
        AppSettings appSettings = AppSettings.getInstance();
        // If AppSettings has no instance yet, an empty user agent is returned instead of failing.
        if (appSettings == null) {
            return "";
        }

        return appSettings.getUserAgent();
    }

    @Override
    public String getApiPath() {
        // This stays null until a subclass or caller assigns baseUrl.
        return baseUrl;
    }

    @Override
    public Map<String, String> getExtraHeaders() {
        // A fresh map is built on each call, so the selected rid and the location reflect the
        // session at that moment.
        return new HashMap<String, String>() {{
            put("x-bx-version", FlowCleanManager.getInstance().getPluginVersion());
            put("x-devid", UTDevice.getUtdid(application.getApplicationContext()));
            put("x-mini-wua", MiddleTierManager.getInstance().getMiniWua());
            put("User-Source", "YC_APP_ANDROID");
            // X-Shard is sent only in environment 9 and only when a location exists; longitude
            // 121.5 and latitude 31.2 become loc=121.5,31.2.
            if (ApiConfig.getEnv().equals("9")) {
                String locationParam = getLocationParam(BaseRequestClient.this);
                if (!TextUtils.isEmpty(locationParam)) {
                    put("X-Shard", "loc=" + locationParam);
                }
            }
            // A null or empty rid leaves the header out instead of sending a blank value.
            String rid = userManager.getSelectedRid();
            if (!TextUtils.isEmpty(rid)) {
                put("x-select-rid", rid);
            }
        }};
    }

    /**
     * Builds longitude then latitude, comma-separated, from the restaurant's delivery address; it
     * returns an empty string when arSwitch is off or the restaurant or its address is missing,
     * and callers treat that as no location.
     */
    private String refreshClients() {
        if (AppSettings.getBoolean("arSwitch", true) &&
                userManager.getRestaurant() != null &&
                userManager.getRestaurant().getDeliveryAddressInfo() != null) {
            return userManager.getRestaurant().getDeliveryAddressInfo().getLongitude() + "," +
                    userManager.getRestaurant().getDeliveryAddressInfo().getLatitude();
        }
        return "";
    }

    @Override
    public Request decorateRequest(Request request) {
        Request decoratedRequest;
        // Environment "9" routes requests through the shard path
        if (ApiConfig.getEnv().equals("9")) {
            HttpUrl url = request.url();
            String host = url.host();
            // Inserts /shard right after the host text, so host followed by /v1/items becomes host
            // followed by /shard/v1/items.
            String newUrl = request.url().toString().replace(host, host + "/shard");
            decoratedRequest = request.newBuilder().url(newUrl).build();
        } else {
            decoratedRequest = request;
        }
        JSONArray jsonArray = null;
        try {
            // If the casino_white_list config is missing or unreadable, jsonArray stays null and
            // no request is tagged.
            jsonArray = ConfigCore.getValue("me.ele.youcai.restaurant", "casino_white_list", JSONArray.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonArray != null && jsonArray.length() != 0) {
            // Matching runs against the original URL, before any /shard insertion.
            String url = request.url().url().toString();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // An entry matches if it is a substring of the URL or a regex matching the
                    // whole URL; an entry that throws is caught and counted, and the loop moves on
                    // to the next entry.
                    if (url.contains(jsonArray.getString(i)) || url.matches(jsonArray.getString(i))) {
                        // decorateResponse later reads this Boolean tag; when several entries
                        // match, the tag is simply set again.
                        decoratedRequest = decoratedRequest.newBuilder().tag(Boolean.class, true).build();
                        Log.d("casinoTest", "casinoWhiteUrl: " + url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsUtil.recordCount("casinoTestError", null, new HashMap<String, Object>(ImmutableMap.of("errorInfo", e.getMessage(), "url", url)));
            }
        }
        return super.decorateRequest(decoratedRequest);
    }
        return super.decorateRequest(decoratedRequest);
    }

    @Override
    public Response decorateResponse(Response resposne) {
        // Untagged requests yield null here and skip the error count.
        Boolean shouldUseCasino = resposne.request().tag(Boolean.class);
        String url = resposne.request().url().toString();
        if (shouldUseCasino != null && shouldUseCasino) {
            try {
                // Any status outside 200 to 299 is counted, so 304 or 500 is recorded while 204 is
                // not.
                if (resposne.code() < 200 || resposne.code() >= 300) {
                    AnalyticsUtil.recordCount("casinoTestError", null, new HashMap<String, Object>(ImmutableMap.of("errorCode", resposne.code(), "error", resposne.message(), "url", url)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.decorateResponse(resposne);
    }

    public static String getLocationParam(BaseRequestClient baseRequestClient) {
        return baseRequestClient.refreshClients();
    }
}
