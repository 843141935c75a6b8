/*
 * Module that posts an empty request to a gateway check-version URL, rate-limited through a
 * timestamp stored in preferences. init() builds a private client whose extra interceptor answers
 * header-less requests locally, opens the preferences store, and registers a filter on the
 * client's message handler. The filter claims every message 123. If more than two minutes have
 * passed since the last recorded check, it stores the new time and fires the request. The response
 * is only closed, failures are ignored, and the module's provider is NO_OP.
 */
package me.ele.mt.grand.query;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.support.annotation.NonNull;

import java.io.IOException;

import me.ele.foundation.EnvManager;
import me.ele.mt.grand.GrandConfig;
import me.ele.mt.grand.GrandModule;
import me.ele.mt.grand.GrandModule2;
import me.ele.mt.grand.MessageHandler;
import me.ele.mt.grand.VersionProvider;
import me.ele.okhttp.OkHttpFactory;
import me.ele.util.SharedPreferencesUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VersionCheckModule extends GrandModule2 implements GrandModule {

    private static final String LAST_TIME_KEY = "last_time";

    private static final long CHECK_INTERVAL_MS = 2 * 60 * 1000L;

    private OkHttpClient client;

    private Context context;

    private SharedPreferences preferences;

    @Override
    public void init(@NonNull GrandConfig config) {
        // Added after the builder's existing application interceptors, so it sees the request only
        // after those have run, including any that set the gateway header.
        this.client = config.getClient().createBuilder(true, false).addInterceptor(new HeaderCheckInterceptor()).build();
        context = config.getContext();

        preferences = SharedPreferencesUtils.provideUnified(context, "grand_query_submodule", Context.MODE_PRIVATE);

        // Registered after client and preferences are assigned, so the filter never finds them
        // unset.
        config.getClient().getConfig().register(new MessageHandler.MessageFilter() {
            @Override
            public boolean accept(@NonNull Message message) {
                if (message.what != 123) {
                    return false;
                }
                if (shouldCheck()) {
                    VersionCheckModule.this.checkVersion();
                }
                // Returns true for every 123, even when throttled, so later filters never see it.
                return true;
            }
        });
    }

    private boolean shouldCheck() {
        long now = System.currentTimeMillis();
        // A missing key reads as 0, so the first check passes. Example: last check at 1,000,000 ms
        // and now 1,120,001 ms gives a gap of 120,001 > 120,000, so a check runs; a gap of exactly
        // 120,000 does not.
        if (now - preferences.getLong(LAST_TIME_KEY, 0) > CHECK_INTERVAL_MS) {
            // The time is stored before the request is sent, so a failed request still blocks the
            // next try for two minutes; apply() writes in the background.
            preferences.edit().putLong(LAST_TIME_KEY, now).apply();
            return true;
        }

        return false;
    }

    @NonNull
    @Override
    public VersionProvider provider() {
        return VersionProvider.NO_OP;
    }

    @Override
    @NonNull
    public Context context() {
        return context;
    }

    @Override
    public void checkVersion() {
        // Enqueued asynchronously; closing the response releases its body and connection.
        client.newCall(buildRequest()).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                response.close();
            }
        });
    }

    private Request buildRequest() {
        // A null media type and zero-length body make an empty POST.
        final RequestBody emptyBody = RequestBody.create(null, new byte[]{});
        return new Request.Builder()
                .post(emptyBody)
                .url(EnvManager.isProduction() ? "https://gateway.example/checkversion" : "http://beta.gateway.example/checkversion")
                .build();
    }

    @NonNull
    @Override
    public String name() {
        return "grand.stub.query";
    }

    @NonNull
    @Override
    public String version() {
        return "0.3.0";
    }

    /**
     * Answers requests that lack the gateway header with a local 400 response and an empty body.
     */
    private class HeaderCheckInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The synthesized 400 comes back without any network traffic, so a header-less check
            // never leaves the device.
            if (chain.request().header("X-ELM-GW") == null) {
                return new Response.Builder().request(chain.request()).code(400).message("no head X-ELM-GW")
                        .protocol(Protocol.HTTP_1_1).body(OkHttpFactory.EMPTY_BODY).build();
            }
            return chain.proceed(chain.request());
        }
    }

}
