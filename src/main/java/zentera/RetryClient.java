/*
 * Runs a request synchronously on a lazily built OkHttp client whose calls each get a
 * RetryMetricListener, after re-tagging the request so the casino path stays disabled for it.
 */
package zentera;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetryClient {
    private static OkHttpClient okHttpClient;

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .eventListenerFactory(new EventListener.Factory() {
                        @Override
                        public EventListener create(Call call) {
                            // Each call needs a fresh listener because the listener keeps that
                            // call's timestamps and results in its own fields; no wrapped listener
                            // is passed.
                            return new RetryMetricListener(null);
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }

    /**
     * 同步网络请求，会在当前线程进行网络请求同时返回请求结果
     * @param request okhttp的request
     * @return okhttp的response
     */
    public static Response execute(Request request) {
        // Returns null instead of throwing when the call fails with an IOException, so callers
        // must check the result before using it.
        try {
            Request.Builder builder = request.newBuilder();
            // SDKEffectiveCondition.enable starts from the Boolean casino tag, so this keeps the retried
            // request off casino.
            builder.tag(Boolean.class, false);
            Call call = getOkHttpClient().newCall(builder.build());
            return call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
