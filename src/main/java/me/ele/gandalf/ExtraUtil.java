/*
 * Summarises three runtime permission states as "#"-joined booleans in the order phone state,
 * location, storage, e.g. "true#false#true".
 */
package me.ele.gandalf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class ExtraUtil {


    public static String getPermissions(Context context) {
        // A null context yields an empty string instead of three flags.
        if (context == null) {
            return "";
        }

        boolean record = false;
        boolean location = false;
        boolean storage = false;

        // Each check has its own try, so a failing check leaves only its flag false.
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                record = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Location is true only when both fine and coarse location are granted.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                storage = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return record + "#" + location + "#" + storage;
    }

}
