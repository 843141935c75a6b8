/*
 * Builds an OkHttp JSON request body from key-value pairs that a subclass supplies in writeParams.
 * The pairs are gathered into a map, encoded once with the shared Gson and cached as UTF-8 bytes,
 * so contentLength and writeTo report and write the same bytes. writeParams is called only while
 * nothing is cached yet.
 */
package me.ele.mt.taco.internal.interactor;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import me.ele.mt.taco.b.GsonProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 序列化器
 *
 */

public abstract class JsonRequestBody extends RequestBody {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    private byte[] cachedBody;

    @Override
    public final MediaType contentType() {
        return JSON_MEDIA_TYPE;
    }

    @Override
    public final long contentLength() throws IOException {
        return serializeParams().length;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        byte[] body = serializeParams();
        sink.write(body);
    }

    @NonNull
    private synchronized byte[] serializeParams() {
        // Synchronized so concurrent length and write calls build the cache once.
        if (cachedBody == null) {
            final Map<String, Object> params = new HashMap<>();

            // A later put with the same key overwrites the earlier value, since the pairs go into
            // a HashMap.
            writeParams(new ParamSink() {
                @Override
                public ParamSink put(String key, Object value) {
                    params.put(key, value);
                    return this;
                }
            });

            try {
                String json = GsonProvider.getGson().toJson(params);
                cachedBody = json.getBytes(UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
                cachedBody = "{}".getBytes(UTF_8);
            }
        }
        return cachedBody;
    }

    public abstract void writeParams(ParamSink sink);


    public interface ParamSink {
        ParamSink put(String key, Object value);
    }
}
