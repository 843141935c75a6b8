/*
 * Checks a set of runtime permissions for an activity. If any is missing and the caller asks for
 * it, it requests the whole set at once, and the grant result arrives later through the activity's
 * permission callback with the given request code.
 */
package me.ele.needle.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean hasPermissions(String[] permissions, Activity activity,
                                         int requestCode, boolean requestIfFailed) {
        boolean hasPermission = true;
        // Every permission is checked; the loop does not stop at the first one missing. An empty
        // array counts as granted and returns true without any request.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }

        if (hasPermission) {
            return true;
        } else {
            if (requestIfFailed) {
                ActivityCompat.requestPermissions(activity, permissions,
                        requestCode);
            }

            return false;
        }
    }
}
