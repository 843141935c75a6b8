/*
 * Reads one value from the application's manifest meta-data by name.
 */
package me.ele.mt.taco.b;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import me.ele.foundation.Application;

public class MetaDataReader {

    public static String getMetaData(String name) {

        try {
            ApplicationInfo appInfo = Application.getApplicationContext()
                    .getPackageManager()
                    .getApplicationInfo(Application.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Non-string values such as numbers come back through toString, trimmed. An absent
            // key, a missing meta-data bundle or a failed package lookup all give an empty string.
            Object meta = appInfo.metaData != null ? appInfo.metaData.get(name) : null;

            return meta != null ? meta.toString().trim() : "";

        } catch (PackageManager.NameNotFoundException ignored) {
            ignored.printStackTrace();
        }

        return "";
    }
}
