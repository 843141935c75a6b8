/*
 * Builds a fresh OkHttp client on each call, with DNS lookups routed through the shared
 * HttpDnsResolver.
 */
package me.ele.wp.watercube.httpdns;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Okhttp注入器
 */
public class OkHttpClientFactory {
    public static OkHttpClient createClient(Context context) {
        return new OkHttpClient.Builder().dns(HttpDnsResolver.getInstance(context)).build();
    }
}
