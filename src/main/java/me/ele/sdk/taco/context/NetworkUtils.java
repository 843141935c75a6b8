/*
 * Reads the active network through ConnectivityManager; both public checks go through
 * activeNetwork, which turns a null context, a missing service or any thrown exception into null,
 * so callers see not connected or "NONE" instead of an error.
 */
package me.ele.sdk.taco.context;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the socket and its retries read it.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Type name of the active network ("WIFI", "MOBILE", ...), "NONE" without one.
     */
    public static String getNetworkType() {
        // Uses the context from ContextHolder rather than a parameter, so a null held context also
        // yields "NONE".
        NetworkInfo info = activeNetwork(ContextHolder.getContext());
        if (info == null || !info.isConnected() || info.getTypeName() == null) {
            return "NONE";
        }
        return info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
