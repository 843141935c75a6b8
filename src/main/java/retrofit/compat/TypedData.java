/*
 * Base for typed upload parts: subclasses supply a filename and an OkHttp RequestBody built with
 * the shared contentType.
 */
package retrofit.compat;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

public abstract class TypedData {
    protected final MediaType contentType;

    public TypedData(MediaType contentType) {
        this.contentType = contentType;
    }

    public abstract String filename();
    public abstract RequestBody toBody();
}
