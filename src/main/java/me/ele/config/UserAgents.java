/*
 * Builds a one-line user agent from Build fields, the app code, an optional device id, the kernel
 * version and the API level.
 */
package me.ele.config;

import android.os.Build;
import android.text.TextUtils;

public class UserAgents {
    private UserAgents() {
    }

    public static synchronized String buildUserAgent(String appCode, String deviceId) {
        StringBuffer sb = new StringBuffer();
        sb.append("Client/1 ").append(replaceWhitespace(Build.MODEL)).append("/").append(replaceWhitespace(Build.PRODUCT));
        sb.append(" Android/").append(replaceWhitespace(Build.VERSION.RELEASE));
        sb.append(" Display/").append(replaceWhitespace(Build.DISPLAY));
        sb.append(" ").append("Sample").append("/").append(appCode);
        if (!TextUtils.isEmpty(deviceId)) {
            sb.append(" ID/").append(deviceId).append(";");
        }

        sb.append(" KERNEL_VERSION:").append(replaceWhitespace(System.getProperty("os.version")));
        sb.append(" API_Level:").append(Build.VERSION.SDK_INT);
        // Build values have whitespace runs turned into "_", e.g. "A B  C" becomes "A_B_C".
        // appCode and deviceId are not treated that way, so newlines are removed here from the
        // whole string.
        return sb.toString().replace("\n", "");
    }

    private static String replaceWhitespace(String str) {
        return str.replaceAll("\\s+", "_");
    }
}
