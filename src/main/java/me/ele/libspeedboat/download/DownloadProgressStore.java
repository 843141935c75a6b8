/*
 * Persists the resume point of a single download in private shared preferences: one url and the
 * byte length written for it. A later read can then tell whether the stored length belongs to the
 * same url.
 */
package me.ele.libspeedboat.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import me.ele.libspeedboat.SpeedboatLog;

public class DownloadProgressStore {

    private static final String PREFS_NAME = "sp_offline_download";
    private static final String KEY_URL = "url";
    private static final String KEY_LENGTH = "len";

    /**
     * Returns the stored length only for the url written last. After writeLength for url "a" with
     * 500, reading "a" gives 500, while reading "b", an empty url or null gives 0.
     */
    public static long readLength(Context context, String url) {
        SpeedboatLog.debug("web-offline", "readDownloadLength, url: " + url);

        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String storedUrl = preferences.getString(KEY_URL, "");
        long length = preferences.getLong(KEY_LENGTH, 0);
        return (url.equals(storedUrl)) ? length : 0;
    }

    /**
     * Overwrites any earlier pair; commit writes synchronously before returning.
     */
    public static void writeLength(Context context, String url, long length) {
        SpeedboatLog.debug("web-offline", "writeDownloadLength, url: " + url + " len: " + length);

        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_URL, url)
                .putLong(KEY_LENGTH, length)
                .commit();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().clear().commit();
    }
}
