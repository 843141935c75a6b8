/*
 * In-memory TypedData that holds bytes and a caller-given filename, and turns the bytes into an
 * OkHttp RequestBody with the stored media type.
 */
package retrofit.compat;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

public class TypedByteArray extends TypedData {
    private final byte[] content;
    private final String filename;

    public TypedByteArray(MediaType type, byte[] content, String filename) {
        super(type);
        this.content = content;
        this.filename = filename;
    }

    @Override
    public String filename() {
        return filename;
    }

    @Override
    public RequestBody toBody() {
        return RequestBody.create(contentType, content);
    }
}
