/*
 * Response for a resource request: the package and paths it answers, the content stream, type and
 * headers, and any exception raised while producing it.
 */
package me.ele.libspeedboat.model;

import java.io.InputStream;
import java.util.Map;

public class ResResult {

    public PackageInfo pkgInfo;

    public String urlPath;

    public String filePath;

    public InputStream stream;

    public String contentType;

    public Map<String, String> headers;

    public Exception exception;

    public ResResult(PackageInfo pkgInfo, String urlPath) {
        this.pkgInfo = pkgInfo;
        this.urlPath = urlPath;
    }

    public ResResult(ResRequest resRequest) {
        // A null request leaves every field null.
        if (resRequest != null) {
            pkgInfo = resRequest.pkgInfo;
            urlPath = resRequest.urlPath;
            // filePath is filled from the request's url field.
            filePath = resRequest.url;
        }
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public InputStream getStream() {
        return stream;
    }

    public String getContentType() {
        return contentType;
    }
}
