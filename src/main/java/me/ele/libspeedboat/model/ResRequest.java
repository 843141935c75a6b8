/*
 * Request for one resource inside an offline package: the package, the resource's URL path and its
 * full URL, plus a file path that callers fill in later.
 */
package me.ele.libspeedboat.model;

import android.text.TextUtils;

public class ResRequest {
    public PackageInfo pkgInfo;

    public String urlPath;

    public String url;

    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public String filePath;

    public ResRequest(PackageInfo pkgInfo, String urlPath, String url) {
        this.pkgInfo = pkgInfo;
        this.urlPath = urlPath;
        this.url = url;
    }

    public boolean isValid() {
        // Requires a non-empty URL path and a package; the URL itself is not checked.
        return !TextUtils.isEmpty(urlPath) && pkgInfo != null;
    }

    /**
     * Same pluginId_version key as PackageInfo.getKey, and null when either part is missing.
     */
    public String getKey() {
        return pkgInfo == null || TextUtils.isEmpty(pkgInfo.pluginId) || TextUtils.isEmpty(pkgInfo.version) ?
                null : pkgInfo.pluginId + "_" + pkgInfo.version;
    }

    public String getPluginId() {
        // Null when no package is attached.
        return pkgInfo == null ? null : pkgInfo.pluginId;
    }

    @Override
    public String toString() {
        return "ResRequest{" +
                "pkgInfo=" + pkgInfo +
                ", urlPath='" + urlPath +
                ", filePath='" + filePath +
                '}';
    }
}
