/*
 * Builds a JSON body from the cached version and SdkConfigManager's registered SDK versions, posts
 * it asynchronously with OkHttp, and parses the reply into strings. Each path out of the callback
 * goes through deliver, which hands version, request id, main config JSON and SDK config JSON to
 * the listener. A transport failure, a non-2xx status or an unparsable body all deliver four
 * nulls. The listener should be set before update is called.
 */
package me.ele.configmanager;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import me.ele.okhttp.OkHttpFactory;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the config server for what changed since the cached version:
 * POST {env url} {"version": cached or null, "sdks": {name: version}} ->
 * {"version", "request_id", "config": {...}, "sdk_config": {name: {...}}}. Every outcome reaches the
 * listener once; a failed request answers null values (nothing new).
 */
class ConfigUpdater {

    interface ConfigRequestedListener {
        void onConfigRequested(String version, String requestId, String configJson, String sdkConfigJson);
    }

    /**
     * Content type of the posted body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final SdkConfigManager sdkConfigManager;
    private ConfigRequestedListener listener;
    /**
     * Created on the first update and reused by every later call.
     */
    private OkHttpClient client;

    ConfigUpdater(SdkConfigManager sdkConfigManager) {
        this.sdkConfigManager = sdkConfigManager;
    }

    void setConfigRequestedListener(ConfigRequestedListener listener) {
        this.listener = listener;
    }

    void update(ConfigEnv env, String version) {
        JSONObject body = new JSONObject();
        try {
            // JSONObject.NULL keeps the key in the body as a JSON null when nothing is cached,
            // instead of leaving it out.
            body.put("version", version == null ? JSONObject.NULL : version);
            JSONObject sdks = new JSONObject();
            for (Map.Entry<String, String> sdk : sdkConfigManager.registeredSdks().entrySet()) {
                sdks.put(sdk.getKey(), sdk.getValue());
            }
            body.put("sdks", sdks);
        } catch (Exception ignored) {
        }
        if (client == null) {
            client = OkHttpFactory.newSdkClient(false, false);
        }
        Request request = new Request.Builder().url(env.getUrl()).post(RequestBody.create(JSON, body.toString())).build();
        // enqueue returns at once; both callbacks run later on an OkHttp thread, so the listener
        // is called off the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, null, null, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status is treated the same as a network failure.
                    if (!response.isSuccessful()) {
                        deliver(null, null, null, null);
                        return;
                    }
                    // A malformed body throws here, and the catch below turns it into null values.
                    JSONObject json = new JSONObject(response.body().string());
                    JSONObject config = json.optJSONObject("config");
                    JSONObject sdkConfig = json.optJSONObject("sdk_config");
                    // The config objects are passed on as serialized strings, and a missing
                    // "config" or "sdk_config" gives null for that argument.
                    deliver(json.optString("version", null), json.optString("request_id", null),
                            config == null ? null : config.toString(), sdkConfig == null ? null : sdkConfig.toString());
                } catch (Exception e) {
                    deliver(null, null, null, null);
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return.
                    response.close();
                }
            }
        });
    }

    private void deliver(String version, String requestId, String configJson, String sdkConfigJson) {
        if (listener != null) {
            listener.onConfigRequested(version, requestId, configJson, sdkConfigJson);
        }
    }
}
