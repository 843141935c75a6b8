/*
 * Decides whether Casino opens by checking the shipped library first and the stored switch second.
 */
package me.ele.wp.casino.util;

import android.content.Context;

import java.io.File;

import me.ele.foundation.Application;
import me.ele.wp.common.commonutils.PreferenceUtils;

/**
 * Whether Casino is opened in this process: the "abCasino" switch the app stores from remote
 * config for the next start (on unless set off) and the Casino native library ("casino-sdk")
 * shipped with this install. Without the library Casino stays closed, so nothing is loaded and
 * no request is routed through Casino or Cronet.
 */
public class CasinoLoadCondition {

    private static final String LIBRARY = "casino-sdk";

    public static boolean openCasino() {
        // Because of the order, the switch is never read when the library is absent.
        return libraryShipped() && PreferenceUtils.getBoolean("abCasino", true);
    }

    private static boolean libraryShipped() {
        Context context = Application.getApplicationContext();
        // With no context yet, the library counts as not shipped and Casino stays closed.
        if (context == null || context.getApplicationInfo() == null) {
            return false;
        }
        String dir = context.getApplicationInfo().nativeLibraryDir;
        // mapLibraryName adds the platform prefix and suffix, e.g. "casino-sdk" becomes
        // "libcasino-sdk.so" in the native library directory.
        return dir != null && new File(dir, System.mapLibraryName(LIBRARY)).exists();
    }
}
