/*
 * Holds the patch-service URL for each environment; match tests whether a request targets the BETA
 * or PRODUCTION one.
 */
package me.ele.patch.manager;

import android.text.TextUtils;

import okhttp3.HttpUrl;

public enum PatchEnv {
    BETA("http://beta.patch-service.example/patch"),
    PRODUCTION("https://patch-service.example/patch"),
    ALPHA("http://alpha.patch-service.example/patch");

    private String mUrl;

    PatchEnv(String url) {
        this.mUrl = url;
    }

    public String getUpdatePatchUrl() {
        return mUrl;
    }

    /**
     * The URL lives on the enum constant, so a change here is seen by every caller in the process,
     * including match.
     */
    public void setUpdatePatchUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Url is empty.");
        }
        this.mUrl = url;
    }
    
    public static boolean match(HttpUrl url) {
        return url.toString().equals(BETA.mUrl) || url.toString().equals(PRODUCTION.mUrl);
    }

}
