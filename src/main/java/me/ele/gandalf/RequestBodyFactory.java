package me.ele.gandalf;

import java.nio.charset.Charset;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the upload body for a payload.
 */
public abstract class RequestBodyFactory<T> {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * A batch of serialized events in one body, separated by the ASCII 005 (ENQ) control character.
     */
    public static final RequestBodyFactory<List<String>> ASCII_005 = new RequestBodyFactory<List<String>>() {
        @Override
        public RequestBody createBody(List<String> logs) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < logs.size(); i++) {
                if (i > 0) {
                    builder.append('\u0005');
                }
                builder.append(logs.get(i));
            }
            return RequestBody.create(TEXT, builder.toString().getBytes(Charset.forName("UTF-8")));
        }
    };

    public abstract RequestBody createBody(T payload);
}
