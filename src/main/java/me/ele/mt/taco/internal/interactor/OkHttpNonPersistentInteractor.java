/*
 * Makes the push service's one-shot HTTP calls: querying unacknowledged messages and online state,
 * acknowledging messages, setting push authorities and binding a third-party channel token to an
 * alias. Every request is built from the static environment URL plus a fixed path and sent through
 * one OkHttp client whose auth interceptor holds the app key and secret. Each reply goes to a
 * small Callback class, which turns it into a result for the caller's callback and closes the
 * response on every path.
 */
package me.ele.mt.taco.internal.interactor;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import me.ele.mt.taco.TacoException;
import me.ele.mt.taco.b.GsonProvider;
import me.ele.mt.taco.internal.NonPersistentInteractor;
import me.ele.mt.taco.internal.TacoQueryEnv;
import me.ele.okhttp.OkHttpFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the push-service requests over one OkHttp client. Each method enqueues a single call and
 * returns a CallHandle that can cancel it. Results arrive on OkHttp's dispatcher threads, not the
 * caller's thread.
 */
public class OkHttpNonPersistentInteractor implements NonPersistentInteractor {

    /**
     * This is static, so one environment applies to every instance. URLs read it when a request is
     * built, so a change affects only calls made afterwards.
     */
    private static TacoQueryEnv env = TacoQueryEnv.ALPHA;
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    /**
     * The paths ending in a slash get the token appended directly; the others are POST targets
     * with a JSON body.
     */
    private final String msgQueryPath = "/msg/query/";
    private final String msgAckPath = "/msg/ack";
    private final String pushAuthorityPath = "/user_v2/push-authority";
    private final String tpAliasSetPath = "/user_v2/tp-alias/set";
    private final String queryOnlinePath = "/user_v2/query-online/";

    /**
     * Built once in the constructor and used by every call from this instance, so those calls
     * share its connection pool and dispatcher.
     */
    private OkHttpClient client;
    private OkHttpInteractor.AuthInterceptor interceptor;

    /**
     * Key and secret are not checked here; they are declared non-null and passed straight to the
     * interceptor.
     */
    public OkHttpNonPersistentInteractor(@NonNull Context context, @NonNull String appKey,
            @NonNull String appSecret) {
        OkHttpClient.Builder builder = OkHttpFactory.newClientBuilder(true, false);
        // The interceptor is added to the client, so every request from this class passes through
        // it.
        interceptor = new OkHttpInteractor.AuthInterceptor(appKey, appSecret);
        // addInterceptor makes it an application interceptor, which runs once per call, before
        // OkHttp's redirect and retry handling.
        client = builder.addInterceptor(interceptor)
                .build();
    }

    /**
     * Updates both this class's copy and the global TacoQueryEnv so the two stay in step.
     */
    public static void setEnv(TacoQueryEnv env) {
        // Taco.init calls this on every init, with the query environment matching the chosen push
        // environment.
        OkHttpNonPersistentInteractor.env = env;
        TacoQueryEnv.setEnv(env);
    }

    @Override
    public CompletionCallback queryUnacked(String token, @NonNull QueryCallback callback) {

        // The token is appended as is, with no encoding, and a null token becomes the text "null".
        // For example, token "abc" gives the env URL followed by "/msg/query/abc".
        Call call = client.newCall(
                new Request.Builder().url(env.getUrl() + msgQueryPath + token).build());
        // Enqueued, not executed, so this method never blocks on the network.
        call.enqueue(new QueryUnackedCallback(callback));

        return new CallHandle(call);
    }

    @Override
    public CompletionCallback ackMessages(List<String> msgIds, @NonNull SimpleCallback callback) {
        // The ids go out under "msg_ids". AckCallback reports the reply whatever its HTTP status.
        Call call = client.newCall(new Request.Builder().url(env.getUrl() + msgAckPath)
                .post(new JsonRequestBody() {
                    @Override
                    public void writeParams(ParamSink parms) {
                        parms.put("msg_ids", msgIds);
                    }
                }).build());
        call.enqueue(new AckCallback(callback));

        return new CallHandle(call);
    }

    @Override
    public void onShardingChanged(@NonNull String token, @NonNull String alias) {

    }

    @Override
    public CompletionCallback setOptions(String token, List<TypeValue> types,
            @NonNull UnbindCallback callback) {
        // The reply is handled by PushAuthorityCallback and reported through onUnbound.
        Call call = client.newCall(new Request.Builder().url(env.getUrl() + pushAuthorityPath)
                .post(new JsonRequestBody() {
                    @Override
                    public void writeParams(ParamSink parms) {
                        parms.put("token", token);
                        // The platform value is fixed; only the token and the authority list vary
                        // per call.
                        parms.put("platform", 0);
                        parms.put("authorities", types);
                    }
                }).build());
        call.enqueue(new PushAuthorityCallback(callback));

        return new CallHandle(call);
    }

    @Override
    public CompletionCallback bindDevice(String tpToken, int channel, String channelToken,
            String alias, @NonNull BindCallback callback) {
        // tpToken goes under "token", and the channel number and its token go under "channel" and
        // "channel-token". The reply is handled by SetAliasCallback, which reports only the HTTP
        // code and message through onBound.
        Call call = client.newCall(new Request.Builder().url(env.getUrl() + tpAliasSetPath)
                .post(new JsonRequestBody() {
                    @Override
                    public void writeParams(ParamSink parms) {
                        parms.put("token", tpToken);
                        parms.put("channel", channel);
                        parms.put("channel-token", channelToken);
                        parms.put("alias", alias);
                    }
                }).build());
        call.enqueue(new SetAliasCallback(callback));

        return new CallHandle(call);
    }

    @Override
    public CompletionCallback getOnlineStatus(String token,
            @NonNull OnlineStatusCallback callback) {
        // As in queryUnacked, the token is appended to the path unencoded.
        Call call = client.newCall(
                new Request.Builder().url(env.getUrl() + queryOnlinePath + token).build());
        call.enqueue(new QueryOnlineCallback(callback));

        return new CallHandle(call);
    }

    /**
     * Parses the online-status JSON and hands it to onStatus on the dispatcher thread.
     */
    static class QueryOnlineCallback implements Callback {

        private final OnlineStatusCallback callback;

        QueryOnlineCallback(@NonNull OnlineStatusCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Network failures, timeouts and cancellation through CallHandle all arrive here as
            // IOException.
            callback.onError(new TacoException(e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Only codes 200 to 299 count as success. A 404, for instance, gives onError with
            // "unexpected response: Response{protocol=..., code=404, message=..., url=...}".
            if (response.isSuccessful()) {
                // The flag is set just before the caller's callback runs. An exception thrown by
                // that callback is then swallowed rather than reported again through onError.
                boolean callbackCalled = false;
                try {
                    // Gson returns null for an empty body, and that null is passed to onStatus.
                    // Malformed JSON ends in onError instead.
                    OnlineStatus result = GsonProvider.getGson().fromJson(response.body().charStream(),
                                OnlineStatus.class);
                    callbackCalled = true;
                    callback.onStatus(result);
                } catch (RuntimeException e) {
                    if (!callbackCalled) {
                        callback.onError(new TacoException(e));
                    }
                } finally {
                    // The response is closed on every path, after the callback returns.
                    response.close();
                }
            } else {
                // The body isn't read on error, so it is closed first. The message carries the
                // status and URL through Response.toString.
                response.close();
                callback.onError(new TacoException("unexpected response: " + response));
            }
        }
    }

    /**
     * Reports a successful alias-binding call by HTTP status only.
     */
    static class SetAliasCallback implements Callback {

        private final BindCallback callback;

        SetAliasCallback(@NonNull BindCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The IOException becomes the cause, so getCause returns the network error.
            callback.onError(new TacoException(e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful()) {
                // Same flag logic as in QueryOnlineCallback: once onBound has been entered, its
                // exceptions are swallowed instead of producing onError.
                boolean callbackCalled = false;
                try {
                    // Only the HTTP code and message are reported; the body is never read.
                    BindResult result = new BindResult();
                    // For a plain success these are e.g. 200 and "OK".
                    result.code = response.code();
                    result.message = response.message();
                    callbackCalled = true;
                    // Called on the dispatcher thread while the response is still open; it is
                    // closed in finally afterwards.
                    callback.onBound(result);
                } catch (RuntimeException e) {
                    if (!callbackCalled) {
                        callback.onError(new TacoException(e));
                    }
                } finally {
                    response.close();
                }
            } else {
                response.close();
                callback.onError(new TacoException("unexpected response: " + response));
            }
        }
    }

    /**
     * Same pattern as SetAliasCallback, applied to the push-authority call and reporting through
     * onUnbound.
     */
    static class PushAuthorityCallback implements Callback {

        private final UnbindCallback callback;

        PushAuthorityCallback(@NonNull UnbindCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.onError(new TacoException(e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                boolean callbackCalled = false;			// Did onResponse call callback?
                try {
                    // As in SetAliasCallback, only the HTTP code and message are reported.
                    UnbindResult result = new UnbindResult();
                    result.code = response.code();
                    result.message = response.message();
                    callbackCalled = true;
                    callback.onUnbound(result);
                } catch (RuntimeException e) {
                    if (!callbackCalled) {
                        callback.onError(new TacoException(e));
                    }
                } finally {
                    response.close();
                }
            } else {
                // Closed before the error is built, which only reads the status line and URL.
                response.close();
                callback.onError(new TacoException("unexpected response: " + response));
            }
        }
    }

    static class AckCallback implements Callback {

        private final SimpleCallback callback;

        AckCallback(@NonNull SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Cancellation through CallHandle also lands here as onError.
            callback.onError(new TacoException(e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            // There is no isSuccessful check, so any status, including error codes, reaches
            // onSimpleResult. An exception thrown by onSimpleResult itself is reported through
            // onError, so the caller can receive both.
            try {
                SimpleResult result = new SimpleResult();
                // A 500 reply, for instance, reaches onSimpleResult as code 500, so the caller has
                // to check the code itself.
                result.code = response.code();
                result.message = response.message();
                callback.onSimpleResult(result);
            } catch (Exception e) {
                // Catches Exception, not only RuntimeException as the other callbacks do.
                callback.onError(new TacoException(e));
            } finally {
                response.close();
            }
        }
    }

    /**
     * Parses the list of unacknowledged messages and passes it to onQueried.
     */
    static class QueryUnackedCallback implements Callback {
        private static final String TAG = "OkHttpQueryUnackedMsgsCallback";
        private final QueryCallback callback;

        QueryUnackedCallback(@NonNull QueryCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.onError(new TacoException(e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                boolean callbackCalled = false;			// Did onResponse call callback?
                try {
                    // An empty body makes Gson return null, and that null reaches onQueried.
                    QueryUnackedMsgsResult result = GsonProvider.getGson().fromJson(response.body().charStream(),
                                QueryUnackedMsgsResult.class);
                    callbackCalled = true;
                    // Exceptions thrown by onQueried after this point are swallowed by the catch
                    // below.
                    callback.onQueried(result);
                } catch (RuntimeException e) {
                    if (!callbackCalled) {
                        callback.onError(new TacoException(e));
                    }
                } finally {
                    response.close();
                }
            } else {
                // Error status: the body is never read, only closed.
                response.close();
                callback.onError(new TacoException("unexpected response: " + response));
            }
        }
    }

    /**
     * onComplete cancels the call. If the call is still in flight, OkHttp then reports onFailure,
     * which reaches the caller as onError.
     */
    static class CallHandle implements CompletionCallback {

        private final Call call;

        public CallHandle(Call call) {
            this.call = call;
        }

        @Override
        public void onComplete() {
            // Cancelling a call that has already finished has no effect, so onComplete may also be
            // called after the result has arrived.
            call.cancel();
        }
    }
}
