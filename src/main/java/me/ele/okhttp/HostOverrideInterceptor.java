/*
 * Reads the system property on every request, so setting or clearing it takes effect without
 * rebuilding clients. The enum's single INSTANCE is a shared, stateless interceptor.
 */
package me.ele.okhttp;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one host setting of this build: when the system property "youcai.api.host" holds a base URL
 * (e.g. http://127.0.0.1:8080), requests the SDKs send to their placeholder hosts (*.example) go
 * to that scheme, host and port instead, path and query kept. Unset, requests pass unchanged.
 */
enum HostOverrideInterceptor implements Interceptor {

    INSTANCE;

    static final String HOST_PROPERTY = "youcai.api.host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String override = System.getProperty(HOST_PROPERTY);
        // An unparsable value makes HttpUrl.parse return null and disables the override like an
        // unset property. Hosts not ending in .example always pass unchanged.
        HttpUrl target = override == null ? null : HttpUrl.parse(override);
        if (target == null || !request.url().host().endsWith(".example")) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
