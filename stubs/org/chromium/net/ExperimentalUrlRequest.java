// Stand-in for the Cronet SDK (org.chromium.net, not served): request builder with annotations.
package org.chromium.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class ExperimentalUrlRequest extends UrlRequest {

    public static class Builder extends UrlRequest.Builder {
        final ExperimentalCronetEngine engine;
        final String url;
        final Callback callback;
        final Executor executor;
        final List<String[]> headers = new ArrayList<>();
        final List<Object> annotations = new ArrayList<>();
        String method;
        UploadDataProvider upload;

        Builder(ExperimentalCronetEngine engine, String url, Callback callback, Executor executor) {
            this.engine = engine;
            this.url = url;
            this.callback = callback;
            this.executor = executor;
        }

        @Override
        public Builder addHeader(String header, String value) {
            headers.add(new String[]{header, value});
            return this;
        }

        @Override
        public Builder setHttpMethod(String method) {
            this.method = method;
            return this;
        }

        @Override
        public Builder setUploadDataProvider(UploadDataProvider uploadDataProvider, Executor executor) {
            // The executor argument is ignored, and the body is written on the request's executor;
            // Cronet calls the provider on this one.
            this.upload = uploadDataProvider;
            return this;
        }

        /** Handed back, in the order added, by RequestFinishedInfo.getAnnotations(). */
        public Builder addRequestAnnotation(Object annotation) {
            annotations.add(annotation);
            return this;
        }

        @Override
        public ExperimentalUrlRequest build() {
            return new UrlRequestImpl(this);
        }
    }
}
