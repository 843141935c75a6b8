/*
 * Reads and writes two strings in a private SharedPreferences file; both read null until first
 * set.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the version name and build number of the downloaded apk.
 */
class UpgradeStore {
    private static final String KEY_VERSION = "downloaded_version";
    private static final String KEY_BUILD_NO = "downloaded_build_no";

    private final SharedPreferences prefs;

    UpgradeStore(Context context) {
        // The file name is the package name followed by "_upgrade_store", so it is the same file
        // in every process of the app.
        prefs = context.getSharedPreferences(context.getPackageName() + "_upgrade_store", Context.MODE_PRIVATE);
    }

    String getVersion() {
        return prefs.getString(KEY_VERSION, null);
    }

    void setVersion(String version) {
        // apply writes to disk in the background, but this instance can read the new value at
        // once.
        prefs.edit().putString(KEY_VERSION, version).apply();
    }

    String getAppBuildNo() {
        return prefs.getString(KEY_BUILD_NO, null);
    }

    void setAppBuildNo(String appBuildNo) {
        prefs.edit().putString(KEY_BUILD_NO, appBuildNo).apply();
    }
}
