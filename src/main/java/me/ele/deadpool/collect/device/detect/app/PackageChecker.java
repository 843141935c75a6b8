/*
 * Checks installation by asking PackageManager for the package's info.
 */
package me.ele.deadpool.collect.device.detect.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a package is installed.
 */
public final class PackageChecker {
    private PackageChecker() {
    }

    public static boolean hasPackage(Context context, Object packageName) {
        // The name may be any object and is turned into text with String.valueOf; null or empty
        // text answers false without a lookup.
        if (context == null || packageName == null || String.valueOf(packageName).isEmpty()) {
            return false;
        }
        try {
            // Flags 0 asks for basic info only; a missing package throws NameNotFoundException,
            // which becomes false.
            context.getPackageManager().getPackageInfo(String.valueOf(packageName), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
