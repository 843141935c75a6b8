/*
 * File-backed TypedData whose filename is the file's own name and whose body is built from the
 * file with the given media type.
 */
package retrofit.compat;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;

public class TypedFile extends TypedData {

    private final File file;

    public TypedFile(MediaType mediaType, File file) {
        super(mediaType);
        this.file = file;
    }

    @Override
    public String filename() {
        return file.getName();
    }

    @Override
    public RequestBody toBody() {
        return RequestBody.create(contentType, file);
    }
}
