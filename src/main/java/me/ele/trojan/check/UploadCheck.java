/*
 * Allows an upload exactly when NetworkUtils reports a connected network; any network type counts.
 */
package me.ele.trojan.check;

import android.content.Context;

import me.ele.trojan.net.NetworkUtils;

/**
 * Whether log files may be uploaded now.
 */
public class UploadCheck {

    public static boolean isAllowed(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
