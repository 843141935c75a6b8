/*
 * Base for typed JSON API calls over one shared OkHttp client. A subclass fixes the response type
 * T as its direct generic argument and is built with a path and a parameter map, then calls post,
 * postAlipaySign or get. Every request passes through one interceptor that sets a User-Agent, any
 * sign headers and the cookies from PaySdk's cookie jar. Responses arrive asynchronously: a 2xx
 * body is parsed into T and handed to onSuccess. HTTP errors, parse errors and network failures
 * all end in onError, after trackFailure has reported them.
 */
package me.ele.pay.net;

import android.os.Build;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Gandalf;
import me.ele.okhttp.OkHttpFactory;
import me.ele.pay.APFLog;
import me.ele.pay.PaySdk;
import me.ele.pay.model.ApiResult;
import me.ele.pay.model.ErrorResponse;
import me.ele.pay.model.alipaySign.AlipaySignUrls;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseApiRequest<T extends ApiResult> {

    /**
     * Applied separately to connect, write and read, so a slow request can take longer than 15
     * seconds in total.
     */
    private static final long TIMEOUT_SECONDS = 15;

    /**
     * The same Gson serializes request bodies and parses both success and error responses.
     */
    private static Gson GSON = GsonHolder.getGson();

    /**
     * Built once when the class loads and shared by every subclass and request, so the production
     * flag is read only at that moment.
     */
    private static OkHttpClient CLIENT = OkHttpFactory
            .newClient(EnvManager.isProduction(), false)
            .newBuilder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // header() replaces any header of the same name, so a sign header keyed
                    // User-Agent would override the built one.
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder()
                            .header("User-Agent", buildUserAgent());
                    // The sign config and cookie jar are read on every request, so changes made
                    // through PaySdk apply to the next call without rebuilding the client.
                    if (PaySdk.getSignConfig() != null) {
                        Map<String, String> signHeaders = PaySdk.getSignConfig().getParams();
                        if (signHeaders != null) {
                            for (String key : signHeaders.keySet()) {
                                builder.header(key, signHeaders.get(key));
                            }
                        }
                    }

                    if (PaySdk.getCookieJar() != null) {
                        List<Cookie> cookies = PaySdk.getCookieJar().loadForRequest(request.url());
                        StringBuilder stringBuilder = new StringBuilder();
                        if (cookies != null && cookies.size() > 0) {
                            for (Cookie cookie : cookies) {
                                stringBuilder.append(cookie.name())
                                        .append('=')
                                        .append(cookie.value())
                                        .append("; ");
                            }
                            // 去除最后的 "; "
                            // 有cookie才去掉，否则空字符串会越界
                            stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
                        }
                        // For cookies a=1 and b=2 the value is "a=1; b=2"; when a jar is set but
                        // returns no cookies, the header is still sent with an empty value.
                        builder.header("Cookie", stringBuilder.toString());
                    }

                    return chain.proceed(builder.build());
                }
            })

            .build();
    /**
     * Appended to the base URL; also used as the tracking key and as the prefix of the tracking
     * event names.
     */
    private String path;
    /**
     * Serialized as the JSON body for POST, sent as query parameters for GET, and included in
     * every tracking report.
     */
    private Map params;

    /**
     * Only the map reference is kept, so later changes to it affect requests and tracking that
     * happen afterward.
     */
    public BaseApiRequest(String path, Map params) {
        this.path = path;
        this.params = params;
    }

    /**
     * Tracks before calling onError, so the report is made even if the subclass handler throws.
     */
    public final void notifyFailure(String errorCode, String errorMsg) {
        trackFailure(errorCode, errorMsg);
        onError(errorCode, errorMsg);
    }

    /**
     * Tracking receives the real exception text under code "0", which never collides with the HTTP
     * status codes that notifyFailure passes.
     */
    public final void handleException(Exception e) {
        //*********************
        //* 网络出错时，统一显示“网络连接出错”
        //*********************
        trackFailure("0", e.getLocalizedMessage());
        onError("0", "网络连接出错");
    }

    /**
     * Rebuilt on every request from device, app and SDK fields separated by single spaces.
     */
    private static String buildUserAgent() {
        return ("Rajax/1" +
                " " + encodeSpaces(Device.getModel()) +
                "/" + encodeSpaces(Device.getProduct()) +
                " Android/" + encodeSpaces(Device.getOSVersion()) +
                " API/" + Build.VERSION.SDK_INT +
                " Display/" + encodeSpaces(Device.getDisplay()) +
                " " + Application.getApplicationContext().getPackageName() +
                "/" + Application.getVersionName() +
                " ID/" + Device.getAppUUID() +
                " Pay/" + SdkVersion.getVersion())
                // 只保留可打印的 ASCII 字符
                .replaceAll("[^\\x20-\\x7e]", "");
    }

    /**
     * Collapses each whitespace run to one underscore, so "Pixel  3" becomes "Pixel_3" and stays a
     * single User-Agent token.
     */
    private static String encodeSpaces(String s) {
        return s.replaceAll("\\s+", "_");
    }

    /**
     * Runs on an OkHttp worker thread, not the main thread, so implementations that touch UI must
     * switch threads.
     */
    public abstract void onError(String errorCode, String errorMsg);

    /**
     * Also runs on a worker thread, inside a try. If it throws, the exception is reported through
     * handleException, so a single request can reach onSuccess and then onError.
     */
    public abstract void onSuccess(T response);

    /**
     * Reads the response class from the generic superclass, so the subclass must directly extend
     * BaseApiRequest with a concrete type argument. Otherwise the cast throws here on the calling
     * thread, before the call is enqueued.
     */
    public void post() {
        Request request = new Request.Builder()
                .url(PaySdk.getEnv().getUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), GSON.toJson(params)))
                .build();

        @SuppressWarnings("unchecked")
        final Class<T> responseClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        CLIENT.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // For a non-2xx response the body is parsed as ErrorResponse to get
                            // its message. If that parse throws or yields null, the catch below
                            // reports the error as code "0".
                            if (!response.isSuccessful()) {
                                if (response.body() != null) {
                                    ErrorResponse errorResponse = GSON.fromJson(response.body().charStream(), ErrorResponse.class);
                                    notifyFailure(String.valueOf(response.code()), errorResponse.getMessage());
                                } else {
                                    notifyFailure(String.valueOf(response.code()), response.message());
                                }
                                return;
                            }

                            T responseObj = GSON.fromJson(response.body().charStream(), responseClass);
                            onSuccess(responseObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handleException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        handleException(e);
                    }
                });
    }

    /**
     * Same flow as post, except that the base URL comes from AlipaySignUrls instead of the PaySdk
     * environment.
     */
    public void postAlipaySign() {
        Request request = new Request.Builder()
                .url(AlipaySignUrls.getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), GSON.toJson(params)))
                .build();

        @SuppressWarnings("unchecked")
        final Class<T> responseClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        CLIENT.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (!response.isSuccessful()) {
                                if (response.body() != null) {
                                    ErrorResponse errorResponse = GSON.fromJson(response.body().charStream(), ErrorResponse.class);
                                    notifyFailure(String.valueOf(response.code()), errorResponse.getMessage());
                                } else {
                                    notifyFailure(String.valueOf(response.code()), response.message());
                                }
                                return;
                            }

                            T responseObj = GSON.fromJson(response.body().charStream(), responseClass);
                            onSuccess(responseObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handleException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        handleException(e);
                    }
                });
    }

    /**
     * Sends params as query parameters instead of a body. For example, {a=1, b=null} with path /x
     * gives base/x?a=1.
     */
    public void get() {
        // HttpUrl.parse returns null for an unparsable URL, which throws here on the calling
        // thread.
        HttpUrl.Builder builder = HttpUrl.parse(PaySdk.getEnv().getUrl() + path)
                .newBuilder();

        if (params != null) {
            for (Object kvObject : params.entrySet()) {
                Map.Entry kv = (Map.Entry) kvObject;
                // Null values are skipped; other keys and values are converted with toString, and
                // OkHttp percent-encodes them.
                if (kv.getValue() == null) {
                    continue;
                }
                builder.addQueryParameter(kv.getKey().toString(), kv.getValue().toString());
            }
        }

        Request request = new Request.Builder()
                .url(builder.toString())
                .get()
                .build();

        @SuppressWarnings("unchecked")
        final Class<T> responseClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        CLIENT.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (!response.isSuccessful()) {
                                if (response.body() != null) {
                                    ErrorResponse errorResponse = GSON.fromJson(response.body().charStream(), ErrorResponse.class);
                                    notifyFailure(String.valueOf(response.code()), errorResponse.getMessage());
                                } else {
                                    notifyFailure(String.valueOf(response.code()), response.message());
                                }
                                return;
                            }

                            T responseObj = GSON.fromJson(response.body().charStream(), responseClass);
                            onSuccess(responseObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handleException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        handleException(e);
                    }
                });
    }

    /**
     * Reports to both APFLog and Gandalf, the Gandalf event being named path + "_success"; params
     * goes into the map as the same object.
     */
    protected void trackSuccess() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "api");
        map.put("api", path);
        map.put("params", params);
        map.put("result", "success");

        APFLog.report(new APFLog.Builder("pay_sdk", "api").setExtraKeyValues(map).build());
        Gandalf.trackFrameWork(FrameworkApp.PAY, path + "_success", map);
    }

    /**
     * Called from notifyFailure and handleException, so each failure is reported before onError
     * runs; the Gandalf event is named path + "_fail".
     */
    protected void trackFailure(String errorCode, String errorMsg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "api");
        map.put("api", path);
        map.put("error_code", errorCode);
        map.put("error_msg", errorMsg);
        map.put("params", params);
        map.put("result", "failure");

        APFLog.report(new APFLog.Builder("pay_sdk", "api").setExtraKeyValues(map).build());
        Gandalf.trackFrameWork(FrameworkApp.PAY, path + "_fail", map);
    }

}
