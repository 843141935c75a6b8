/*
 * Posts an upload body as JSON to a production or beta endpoint chosen by EnvManager and reports
 * the outcome through a boolean callback. The request is enqueued on a shared static OkHttpClient,
 * so upload returns at once and the callback runs later on the client's own thread.
 */
package me.ele.wp.apfanswers.internal;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;

import me.ele.foundation.Application;
import me.ele.foundation.EnvManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

class HttpUploader {
    private static OkHttpClient client = new OkHttpClient();

    private static String PRODUCT_URL = "https://app-monitor.example/log";
    private static String BETA_URL = "http://app-monitor-beta.example/log";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Replaces the shared client with one that logs full bodies through ALog; only calls made
     * after this see the interceptor.
     */
    static void addLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                ALog.debug(message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        client = client.newBuilder().addInterceptor(interceptor).build();
    }

    static void upload(String content, final HttpCallBack callBack) {

        // The headers carry the app's package name and a fixed SDK version string.
        String url = EnvManager.isProduction() ? PRODUCT_URL : BETA_URL;
        RequestBody body = RequestBody.create(JSON, content);
        Request request = new Request.Builder()
                .header("x-bundle-id", Application.getPackageName())
                .header("SDK-version", "Android-1.1.4")
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ALog.debug(e.toString());
                callBack.onSuccess(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success; any other code, including other 2xx codes, is
                // reported as false.
                if (response.code() == 200) {
                    response.close();
                    callBack.onSuccess(true);
                } else {
                    ALog.debug("HttpUploader onFailure" + response.code());
                    // In debug with throwError, Gson parses the error body into HttpError. Any
                    // read or parse failure is printed, and the failure callback below still runs.
                    if (ApmConfig.debug && ApmConfig.throwError) {
                        try {
                            HttpError httpError = new Gson().fromJson(response.body().string(), HttpError.class);
                            if (httpError != null) {
                                String errorName = httpError.getName();
                                if ("FORMAT_ERROR".equals(errorName) || "PROJECT_NOT_FOUND".equals(errorName)) {
                                    throw new RuntimeException(httpError.getMessage());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The body was read at most once above; closing releases the connection before
                    // the callback.
                    response.close();
                    callBack.onSuccess(false);
                }
            }
        });
    }

    interface HttpCallBack {
        void onSuccess(boolean success);
    }

}
