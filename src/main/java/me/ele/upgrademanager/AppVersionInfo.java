/*
 * Serializable version record that Gson fills from the upgrade service's JSON, using the keys
 * named in the SerializedName annotations. Besides plain getters it offers derived views: the
 * release notes split on commas, a formatted release time, and whether the upgrade is forced.
 */
package me.ele.upgrademanager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppVersionInfo implements Serializable {
    @SerializedName("url")
    private String url;

    @SerializedName("size")
    private String size;

    /**
     * Milliseconds since the epoch, passed as is to SimpleDateFormat.format in
     * getFormattedReleaseDate.
     */
    @SerializedName("releaseDate")
    private long releaseDate;

    @SerializedName("releaseNotes")
    private String releaseNotes;

    @SerializedName("appBuildNo")
    private String appBuildNo;

    @SerializedName("version")
    private String version;

    @SerializedName("md5")
    private String md5;

    @SerializedName("upgradeType")
    private String upgradeType;

    @Deprecated
    public boolean isAvailable() {
        return true;
    }

    /**
     * Returns null, not an empty list, when releaseNotes is absent. Otherwise "a,b" gives the
     * fixed-size list [a, b], so adding to it throws.
     */
    public List<String> getReleaseNoteList() {
        if (releaseNotes == null) {
            return null;
        }
        return Arrays.asList(releaseNotes.split(","));
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public String getSize() {
        return size;
    }

    public String getAppBuildNo() {
        return appBuildNo;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getMd5() {
        return md5;
    }

    public String getFormattedReleaseDate() {
        // A new formatter is built per call, so no formatter state is shared between threads. The
        // output uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        return sdf.format(releaseDate);
    }

    public String toString() {
        return "AppVersionInfo{url='" + this.url + '\'' + ", size='" + this.size + '\'' + ", date=" + this.releaseDate + ", releaseNotes='" + this.releaseNotes + '\'' + ", appBuildNo='" + this.appBuildNo + '\'' + ", version='" + this.version + '\'' + ", md5='" + this.md5 + '\'' + ", upgradeType='" + this.upgradeType + '\'' + '}';
    }

    public boolean isForceUpgrade() {
        // Case-insensitive, so "force" and "FORCE" both count. null or any other value means the
        // upgrade is not forced.
        return "force".equalsIgnoreCase(upgradeType);
    }

    public String getVersionName() {
        return getVersion();
    }

    public String getUpgradeType() {
        return upgradeType;
    }
}
