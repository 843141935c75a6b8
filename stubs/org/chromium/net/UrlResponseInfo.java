// Stand-in for the Cronet SDK (org.chromium.net, not served): status, headers and protocol of a response.
package org.chromium.net;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UrlResponseInfo {
    private final String url;
    private final int httpStatusCode;
    private final List<Map.Entry<String, String>> headers;
    private final String negotiatedProtocol;
    private volatile long receivedByteCount;

    UrlResponseInfo(String url, int httpStatusCode, List<Map.Entry<String, String>> headers, String negotiatedProtocol) {
        this.url = url;
        this.httpStatusCode = httpStatusCode;
        this.headers = Collections.unmodifiableList(headers);
        this.negotiatedProtocol = negotiatedProtocol;
    }

    public String getUrl() {
        return url;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public List<Map.Entry<String, String>> getAllHeadersAsList() {
        return headers;
    }

    public String getNegotiatedProtocol() {
        return negotiatedProtocol;
    }

    public long getReceivedByteCount() {
        return receivedByteCount;
    }

    void addReceivedBytes(long count) {
        // Counts body bytes after HttpURLConnection's decompression; Cronet counts network bytes
        // before it, headers and redirects included.
        receivedByteCount += count;
    }
}
