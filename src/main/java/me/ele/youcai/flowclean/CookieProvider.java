/*
 * Reads the WebView cookie store's cookie string for a URL, returning null when the store cannot
 * be reached.
 */
package me.ele.youcai.flowclean;

import android.webkit.CookieManager;

/**
 * The cookie the app holds for a URL (the shared WebView cookie store), added to requests and to
 * flow-control resends.
 */
public class CookieProvider {

    public static String getCookie(String url) {
        try {
            return CookieManager.getInstance().getCookie(url);
        } catch (RuntimeException e) {
            // no WebView provider on this device: no cookie
            return null;
        }
    }
}
