/*
 * Runs a blocking HTTP GET through a new OkHttpClient and returns the response body without
 * checking the status code; a null or empty URL gives null, and call failures surface as
 * IOException.
 */
package me.ele.youcai.restaurant.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    @Nullable
    public static ResponseBody fetchResponseBody(@Nullable String url) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().method("GET", null).url(url).build();
        Response response = client.newCall(request).execute();
        return response.body();
    }

}
