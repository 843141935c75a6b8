/*
 * Holds the API and file-server base URLs for the alpha and production environments, plus a
 * whitelist of URLs. switchEnv swaps both bases and replaces them in the whitelist, and addUrls
 * extends the whitelist with caller URLs. The whitelist starts empty, so the alpha defaults are
 * listed only after switchEnv has run.
 */
package me.ele.dogger.network;

import android.text.TextUtils;

import java.util.List;
import java.util.Vector;

public class ServerUrls {
    private static final String ALPHA_API_BASE = "https://api-test.example/dogger/";
    private static final String API_BASE = "https://api.example/dogger/";

    private static final String ALPHA_EFS_BASE = "http://files-test.example/";
    private static final String EFS_BASE = "https://files.example/";


    private static String apiBase = ALPHA_API_BASE;
    private static String efsBase = ALPHA_EFS_BASE;
    private static final Vector<String> urlList = new Vector<>();

    public static void switchEnv(boolean useAlpha) {
        // Removing the old pair before adding the new one stops repeated switches from piling up
        // entries. Vector.remove drops only one occurrence.
        urlList.remove(apiBase);
        urlList.remove(efsBase);

        if (useAlpha) {
            apiBase = ALPHA_API_BASE;
            efsBase = ALPHA_EFS_BASE;
        } else {
            apiBase = API_BASE;
            efsBase = EFS_BASE;
        }

        urlList.add(apiBase);
        urlList.add(efsBase);
    }

    public static String getApiBase() {
        // The build's one host setting (see me.ele.okhttp.HostOverrideInterceptor) also moves this SDK.
        String host = System.getProperty("youcai.api.host");
        // The pattern matches the scheme and host at the start, so only that part is replaced and
        // the path after it is kept.
        return host != null ? apiBase.replaceFirst("^[a-z]+://[^/]+", host) : apiBase;
    }

    public static String getEfsBase() {
        return efsBase;
    }

    public static void addUrls(List<String> urls) {
        urlList.addAll(urls);
    }

    public static boolean isAllowedUrl(String url) {
        // A null or empty URL counts as allowed.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        for (int i = 0; i < urlList.size(); i++) {
            // This is a substring match, so any URL that contains a listed base anywhere passes.
            if (url.contains(urlList.get(i))) {
                return true;
            }
        }
        return false;
    }
}
