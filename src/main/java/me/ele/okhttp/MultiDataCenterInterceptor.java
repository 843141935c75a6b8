/*
 * Stateless enum singleton interceptor. It reads the saved coordinates from BaseValueProvider on
 * every request, so a newly saved location applies from the next call.
 */
package me.ele.okhttp;

import java.io.IOException;

import me.ele.common.BaseValueProvider;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Routes SDK requests to the data center of the user's last known location: adds the
 * "X-Shard: loc=longitude,latitude" header from BaseValueProvider.saveLocation, unless the request
 * already names a shard or no location was saved yet.
 */
public enum MultiDataCenterInterceptor implements Interceptor {

    INSTANCE;

    private static final String SHARD_HEADER = "X-Shard";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        float longitude = BaseValueProvider.getLastLongitude();
        float latitude = BaseValueProvider.getLastLatitude();
        // Both coordinates must be exactly 0 to skip the header; a point with only one coordinate
        // at 0 still gets it.
        if (request.header(SHARD_HEADER) != null || (longitude == 0 && latitude == 0)) {
            return chain.proceed(request);
        }
        // The floats print in Java's default form: longitude 121.5 and latitude 31.2 give
        // loc=121.5,31.2.
        return chain.proceed(request.newBuilder()
                .header(SHARD_HEADER, "loc=" + longitude + "," + latitude)
                .build());
    }
}
