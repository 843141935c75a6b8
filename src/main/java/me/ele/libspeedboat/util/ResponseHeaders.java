/*
 * Builds extra headers for a locally served resource. It always adds a wildcard CORS header, adds
 * package name and version when the result has package info, and picks a cache-control policy from
 * the path's MIME type.
 */
package me.ele.libspeedboat.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.model.ResResult;

public class ResponseHeaders {

    public static Map<String, String> buildHeaders(String requestPath, ResResult resResult) {
        // Capacity 5 matches the most entries this method can put.
        Map<String, String> map = new HashMap<>(5);

        map.put("Access-Control-Allow-Origin", "*");

        if (TextUtils.isEmpty(requestPath)) {
            return map;
        }
        if (resResult != null && resResult.pkgInfo != null) {
            map.put("x-speedboat-n", resResult.pkgInfo.pluginId);
            map.put("x-speedboat-v", resResult.pkgInfo.version);
        }
        String mineType = FileHelper.getMimeType(requestPath);
        if (TextUtils.isEmpty(mineType)) {
            return map;
        }

        // HTML gets max-age 0 with s-maxage 60. CSS and JavaScript get a long max-age with age 0.
        // Other types get no cache-control.
        if ("text/html".equals(mineType)) {
            map.put("cache-control", "max-age=0, s-maxage=60");
        } else if ("text/css".equals(mineType)
                || "application/x-javascript".equals(mineType)) {
            map.put("cache-control", "max-age=" + 31536000);
            map.put("age", "0");
        }
        return map;
    }
}
