/*
 * Fetches the global offline-package configuration from the server with a blocking OkHttp call and
 * parses it with Gson. createFetchTask wraps the request in a Callable so the caller decides which
 * thread runs it. Every failure is reported as a config-error event through Speedboat.track and
 * yields null, so callers must treat null as "no config". Failures include network errors, bad
 * statuses, empty bodies and unparsable bodies.
 */
package me.ele.libspeedboat;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import me.ele.libspeedboat.model.GlobalConfig;
import me.ele.libspeedboat.model.MonitorEvent;
import me.ele.libspeedboat.model.PackageMonitorEvent;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过网络请求服务器数据
 */

public class GlobalConfigFetcher {

    // 全局配置请求路径
    private static final String UPGRADE_PATH = "/v2/eleplat/getupgrade";

    /**
     * Each invocation of the returned Callable performs a fresh request; nothing is cached between
     * calls.
     */
    public static Callable<GlobalConfig> createFetchTask(OkHttpClient client, String hostname, Gson gson) {
        return new Callable() {
            @Override
            public Object call() throws Exception {
                return this.fetch();
            }

            public GlobalConfig fetch() {
                return GlobalConfigFetcher.requestGlobalConfig(client, hostname, gson);
            }
        };
    }

    /**
     * The query parameters read Speedboat's static productName, sdkVersion and deviceUuid at
     * request time, so those fields must be set before the task runs.
     */
    private static GlobalConfig requestGlobalConfig(OkHttpClient client, String host, Gson gson) {
        Response response = null;
        Stopwatch stopwatch = Stopwatch.start();
        // The one host setting of the app (youcai.api.host) points the config request at that server.
        HttpUrl httpUrl = HttpUrl.parse(System.getProperty("youcai.api.host", "https://" + host)).newBuilder()
                .encodedPath(UPGRADE_PATH)
                .addQueryParameter("product_name", Speedboat.productName)
                .addQueryParameter("from", "android")
                .addQueryParameter("sv", Speedboat.sdkVersion)
                .addQueryParameter("uuid", Speedboat.deviceUuid)
                .build();
        String url = httpUrl.url().toString();
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
        } catch (Exception ex) {
            reportError(ex);
            return null;
        }
        // Timing is tracked only when execute() returns; a thrown exception is reported as an
        // error instead. The log line below calls stop() again, so it shows a slightly later
        // figure than the tracked one.
        Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_REQUEST_CONFIG_COST)
                .addParam("value", stopwatch.stop()));
        SpeedboatLog.warn(Speedboat.LOG_TAG, "requestGlobalConfigInternal cost: " + stopwatch.stop());

        if (response != null && response.isSuccessful() && response.body() != null) {
            String json = null;
            try {
                json = response.body().string();
            } catch (Exception ex) {
                reportError(ex);
            }

            if (!TextUtils.isEmpty(json)) {
                GlobalConfig globalConfig = null;
                try {
                    globalConfig = gson.fromJson(json, GlobalConfig.class);
                } catch (Exception ex) {
                    reportError(ex);
                }
                if (globalConfig != null) {
                    // Keeping the raw text lets PackageUpdater persist exactly what the server
                    // sent.
                    globalConfig.rawJson = json;
                }
                return globalConfig;
            }
        }

        // Reached on a non-2xx status, a null body or an empty body. For example, a 404 is
        // reported with the error description "404 ,network: " followed by the network type.
        Object responseCode = response != null ? response.code() : "";
        reportError(new RuntimeException(responseCode + ""));
        return null;
    }

    private static void reportError(Exception ex) {
        MonitorEvent event = new PackageMonitorEvent(ITracker.TrackType.TYPE_REQUEST_CONFIG_ERR);
        if (ex != null) {
            ex.printStackTrace();
            event.addParam("error_description", ex.getMessage() + " ,network: " + FileHelper.getNetworkType(OfflinePackageManager.appContext));
        }
        Speedboat.track(event);
    }
}
