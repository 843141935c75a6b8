/*
 * Sends each channel operation straight to the server as an OkHttp call carrying a
 * JsonRequestBody, through a client whose AuthInterceptor adds a Basic Authorization header to
 * every request. Each method picks a RequestAction, builds its request against TacoEnv through
 * newCall or against TacoQueryEnv through newQueryCall, enqueues it asynchronously and returns a
 * CallHandle that can cancel it. SIGN_UP responses go through TokenCallback, which extracts a
 * token for the ChannelListener. All other responses go through ActionCallback, which maps them to
 * success, fallback or error. onShardingChanged swaps the interceptor's credentials for requests
 * intercepted afterwards.
 */
package me.ele.mt.taco.internal.interactor;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.mt.taco.ITaco.TacoCallback;
import me.ele.mt.taco.TacoException;
import me.ele.mt.taco.b.AnswersTracker;
import me.ele.mt.taco.b.GsonProvider;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.internal.TacoChannel;
import me.ele.mt.taco.internal.TacoEnv;
import me.ele.mt.taco.internal.TacoQueryEnv;
import me.ele.mt.taco.internal.interactor.call.AutoRetryCallFactory;
import me.ele.mt.taco.internal.interactor.call.AutoRetryCallFactory.ResponseEntity;
import me.ele.okhttp.OkHttpFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpInteractor implements TacoChannel {
    private final Call.Factory callFactory;
    /**
     * Kept so onShardingChanged can replace the credentials used by the already built client.
     */
    private AuthInterceptor interceptor;

    public OkHttpInteractor(@NonNull Context context, @NonNull String taocId, @NonNull String taocSecret) {
        OkHttpClient.Builder builder = OkHttpFactory.newClientBuilder(true, false);
        interceptor = new AuthInterceptor(taocId, taocSecret);
        // The interceptor is added before build, so every call from this factory carries the
        // header.
        callFactory = new AutoRetryCallFactory(builder.addInterceptor(interceptor).build(), context);
    }

    @Override
    public TacoChannel.Cancellable2 setListener(@NonNull ChannelListener listener) {
        Call call = newCall(RequestAction.SIGN_UP, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                // Sign-up sends the app UUID as device_id along with device and version details;
                // platform is the fixed value 0.
                sink.put("device_id", Device.getAppUUID())
                        .put("brand", Device.getBrand())
                        .put("platform", 0)
                        .put("os_version", String.valueOf(Build.VERSION.SDK_INT))
                        .put("sdk_version", "1.8.3")
                        .put("app_version", Application.getVersionName());
            }
        });
        // The listener receives the token or the error on OkHttp's callback thread; the returned
        // handle lets the caller cancel the request.
        call.enqueue(new TokenCallback(listener));
        return new CallHandle(call);
    }

    @Override
    public TacoChannel.Cancellable2 bindAlias(final String deviceId, final String token, final TacoCallback callback) {
        Call call = newCall(RequestAction.UPDATE_DEVICE_ID, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                sink.put("token", token).put("device_id", deviceId);
            }
        });
        call.enqueue(new ActionCallback(callback));
        return new CallHandle(call);
    }

    @Override
    public Cancellable2 unbindAlias(final String token, final String alias, final TacoCallback callback) {
        Call call = newCall(RequestAction.SET_ALIAS, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                sink.put("token", token).put("alias", alias);
            }
        });
        call.enqueue(new ActionCallback(callback));
        return new CallHandle(call);
    }

    @Override
    public Cancellable2 subscribe(final String token, final TacoCallback callback) {
        Call call = newCall(RequestAction.DELETE_ALIAS, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                sink.put("token", token);
            }
        });
        call.enqueue(new ActionCallback(callback));
        return new CallHandle(call);
    }


    @Override
    public TacoChannel.Cancellable2 bind(final String token, final int channel, final String channelToken, final TacoCallback callback) {
        // Same rule as DeferredInteractor.bind: a non-empty channelToken selects SET_CHANNEL, and
        // that is the only case in which channel_token is sent.
        RequestAction action = RequestAction.SET_CHANNEL_INFO;
        if (!TextUtils.isEmpty(channelToken)) {
            action = RequestAction.SET_CHANNEL;
        }
        Call call = newCall(action, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                sink.put("token", token)
                        .put("channel", channel);
                if (!TextUtils.isEmpty(channelToken)) {
                    sink.put("channel_token", channelToken);
                }
            }
        });
        call.enqueue(new ActionCallback(callback));
        return new CallHandle(call);
    }

    @Override
    public Cancellable2 sendTo(final String token, final String sdk_version, final TacoCallback callback) {
        Call call = newCall(RequestAction.SDK_VER, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                sink.put("token", token).put("sdk_version", sdk_version);
            }
        });
        call.enqueue(new ActionCallback(callback));
        return new CallHandle(call);
    }

    @Override
    public TacoChannel.Cancellable2 bindPort(final String token, final int chOption, final TacoCallback callback) {
        // This method and the three after it build their URL from TacoQueryEnv through
        // newQueryCall; the earlier methods use TacoEnv.
        Call call = newQueryCall(RequestAction.UPLOAD_MULTICHANNEL_TOKEN, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                sink.put("token", token).put("ch_option", chOption);
            }
        });
        call.enqueue(new ActionCallback(callback));
        return new CallHandle(call);
    }

    @Override
    public TacoChannel.Cancellable2 bindTags(final String token, final List<String> tags, final TacoCallback callback) {
        Call call = newQueryCall(RequestAction.SET_TAGS, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                sink.put("token", token).put("tags", tags);
            }
        });
        call.enqueue(new ActionCallback(callback));
        return new CallHandle(call);
    }

    @Override
    public TacoChannel.Cancellable2 addTag(final String token, final String tag, final TacoCallback callback) {
        Call call = newQueryCall(RequestAction.DELETE_TAG, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                sink.put("token", token).put("tag", tag);
            }
        });
        call.enqueue(new ActionCallback(callback));
        return new CallHandle(call);
    }

    @Override
    public TacoChannel.Cancellable2 removeTag(final String token, final String appVersion, final TacoCallback callback) {
        Call call = newQueryCall(RequestAction.UPDATE_APP_VERSION, new JsonRequestBody() {
            @Override
            public void writeParams(ParamSink sink) {
                sink.put("token", token).put("app_version", appVersion);
            }
        });
        call.enqueue(new ActionCallback(callback));
        return new CallHandle(call);
    }

    private Call newCall(@NonNull RequestAction action, RequestBody body) {
        // The current environment is read each time a call is created, so an environment switch
        // affects only calls made afterwards.
        return callFactory.newCall(action.toRequest(TacoEnv.current(), body));
    }

    private Call newQueryCall(@NonNull RequestAction action, RequestBody body) {
        return callFactory.newCall(action.toQueryRequest(TacoQueryEnv.current(), body));
    }

    @Override
    public void onShardingChanged(@NonNull String clientId, @NonNull String clientKey) {
        interceptor.setCredentials(clientId, clientKey);
    }

    /**
     * Gson target for the sign-up response; only the token field is read.
     */
    static class TokenResponse {

        @SerializedName("token")
        public String token;
    }

    /**
     * Cancelling the handle cancels the underlying OkHttp call, which reports to its callback's
     * onFailure if it is still running.
     */
    static class CallHandle implements TacoChannel.Cancellable2 {
        private final Call call;

        public CallHandle(Call call) {
            this.call = call;
        }

        @Override
        public void cancel() {
            call.cancel();
        }
    }

    /**
     * Adds Basic authentication built from the current id and secret to every request; the encoded
     * value is cached until setCredentials clears it.
     */
    static class AuthInterceptor implements Interceptor {
        private static final String AUTHORIZATION_HEADER = "Authorization";
        /**
         * Null until the first request needs a header, and again after the credentials change.
         */
        private String cachedCredentials;
        private String username;
        private String password;

        AuthInterceptor(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any Authorization header already on the request.
            Request.Builder builder = chain.request().newBuilder();
            builder.header(AUTHORIZATION_HEADER, buildAuthHeader());
            return chain.proceed(builder.build());
        }

        private synchronized String buildAuthHeader() {
            if (cachedCredentials == null) {
                // E.g. username id and password key give id:key, encoded as aWQ6a2V5, so the
                // header reads Basic aWQ6a2V5; NO_WRAP keeps the value on one line, as a header
                // requires.
                String encodedKey = String.format("%s:%s", username, password);
                String apiKeyPasswordBase64 = Base64.encodeToString(encodedKey.getBytes(), Base64.NO_WRAP);
                cachedCredentials = "Basic " + apiKeyPasswordBase64;
            }
            return cachedCredentials;
        }

        /**
         * Shares the lock with buildAuthHeader, so a rebuild never mixes old and new values;
         * clearing the cache makes the next request encode the new pair.
         */
        public synchronized void setCredentials(String username, String password) {
            this.username = username;
            this.password = password;
            this.cachedCredentials = null;
        }
    }

    /**
     * Handles the sign-up response: on success it turns the body into a token for the
     * ChannelListener, otherwise it records the failure and calls onError.
     */
    static class TokenCallback implements Callback {
        private final ChannelListener callback;

        TokenCallback(@NonNull ChannelListener callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Network failures, including a cancelled call, reach the listener as a TacoException
            // wrapping the IOException.
            callback.onError(new TacoException(e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Any 2xx status counts here, unlike ActionCallback, which accepts only 200.
            if (response.isSuccessful()) {
                // Only a failure to parse the token is reported; errors thrown by the listener are swallowed
                boolean parsed = false;
                try {
                    Reader reader = response.body().charStream();
                    // A null parse result fails at the token access before parsed is set, so it is
                    // reported as an error; an empty or missing token string is reported as an
                    // illegal token.
                    TokenResponse tokenResponse = GsonProvider.getGson().fromJson(reader, TokenResponse.class);
                    String token = tokenResponse.token;
                    parsed = true;
                    if (!TextUtils.isEmpty(token)) {
                        callback.onResult(token, true);
                    } else {
                        callback.onError(new TacoException("illegal token: " + token));
                    }
                } catch (Exception ex) {
                    if (!parsed) {
                        callback.onError(new TacoException(ex));
                    }
                } finally {
                    response.close();
                }
            } else {
                // The error body is read only to record an analytics count event with the server's
                // code and the request path and query; any failure in that step is printed and
                // ignored before the listener gets onError.
                try {
                    HashMap<String, String> statusInfo = new HashMap<>();
                    HashMap<String, Object> detailInfo = new HashMap<>();
                    ResponseBody body = response.body();
                    if (body == null) {
                        detailInfo.put("msg", "bodynull");
                    } else {
                        // string() consumes the body, so it is read once and the same text is both
                        // parsed and recorded.
                        String value = body.string();
                        ResponseEntity result = BaseValueProvider.singleGson().fromJson(value,
                          AutoRetryCallFactory.ResponseEntity.class);
                        TacoLogger.debug(" error code " + result.code + " message : " + result.message + " url : " + response.request().url());
                        statusInfo.put("status_code", result.code + "");
                        detailInfo.put("path", response.request().url().encodedPath());
                        detailInfo.put("query", response.request().url().query());
                        detailInfo.put("body", value);
                    }
                    AnswersTracker.recordCountEvent("taco_sdk_received_error_code_http", detailInfo, statusInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closed before notifying, so the response is released even if the listener
                // throws.
                response.close();
                callback.onError(new TacoException("unexpected response: " + response + ""));
            }
        }
    }

    /**
     * Maps a plain action response onto the three TacoCallback outcomes.
     */
    static class ActionCallback implements Callback {
        private final TacoCallback callback;

        public ActionCallback(TacoCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            TacoLogger.debug("JustSuccess" + "unreachable" + e.getMessage());
            callback.onError(new TacoException(e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Only status 200 counts as success; any other code, including other 2xx codes, takes
            // the error path.
            if (response.code() == 200) {
                TacoLogger.debug("code :" + 200 + " url : " + response.request().url());
                callback.onSuccess();
                response.close();
            } else {
                // Declared outside the try so the outcome below can use whatever was read before a
                // failure; value stays null when the body is missing or unreadable.
                ResponseEntity result = null;
                String value = null;
                Exception exception = null;
                try {
                    ResponseBody body = response.body();
                    HashMap<String, String> statusInfo = new HashMap<>();
                    HashMap<String, Object> detailInfo = new HashMap<>();
                    if (body == null) {
                        detailInfo.put("msg", "bodynull");
                    } else {
                        value = body.string();
                        result = BaseValueProvider.singleGson().fromJson(value, ResponseEntity.class);
                        TacoLogger.debug("code " + result.code + " msg: " + result.message + " url :" + response.request().url());
                        statusInfo.put("status_code", result.code + "");
                        detailInfo.put("path", response.request().url().encodedPath());
                        detailInfo.put("query", response.request().url().query());
                        detailInfo.put("body", value);
                    }

                    AnswersTracker.recordCountEvent("taco_sdk_received_error_code_http", detailInfo, statusInfo);
                } catch (Exception e) {
                    exception = e;
                    e.printStackTrace();
                }

                // A read or parse failure is also counted as its own event, with the URL and the
                // exception's class name.
                if ((exception != null)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("url", response.request().url());
                    map.put("type", exception.getClass().getSimpleName());
                    AnswersTracker.recordCountEvent("http_res_parse_error", map, null);
                }

                // A body whose code parses to 100 becomes onFallback, e.g. an HTTP 400 with code
                // 100; every other outcome, including a missing or unparseable body, becomes
                // onError carrying the URL, the HTTP status and the raw body text.
                if (result != null && result.code == 100) {
                    callback.onFallback();
                } else {
                    callback.onError(new TacoException("url: " + response.request().url() + " ,code: " +
                      response.code() +
                      " ,body: " + value));
                }
            }
        }
    }
}
