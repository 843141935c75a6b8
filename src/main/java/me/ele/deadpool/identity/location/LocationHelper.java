/*
 * Reports whether location is usable and, if it is, formats the latest fix. describeLocation
 * checks isLocationEnabled and then asks the LocationTracker singleton for its formatted text;
 * otherwise it returns an empty string.
 */
package me.ele.deadpool.identity.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import me.ele.deadpool.StringDecoder;

public class LocationHelper {

    public static String describeLocation(Context context) {
        if (!isLocationEnabled(context)) {
            return "";
        }
        return LocationTracker.getInstance(context).formatLocation();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(
                StringDecoder.decode(""));
        boolean gpsEnabled = locationManager.isProviderEnabled(
                StringDecoder.decode("")
        );
        // From API 23 permissions are granted at runtime, so an enabled provider still gives false
        // when the permission check fails. Below API 23 the provider flag alone decides.
        if (gpsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) !=
                        PackageManager.PERMISSION_GRANTED
                ) {
            return false;
        }
        return gpsEnabled;
    }

}
