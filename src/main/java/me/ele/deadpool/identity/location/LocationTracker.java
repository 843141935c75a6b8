/*
 * Keeps the most recent Location in a lazily created singleton. startUpdates picks a provider,
 * seeds lastLocation from the last known fix and registers the listener, whose onLocationChanged
 * keeps overwriting lastLocation. formatLocation renders the stored fix, and stopUpdates
 * unregisters the listener and clears the singleton. Only startUpdates sets locationManager, so
 * stopUpdates does nothing until startUpdates has run.
 */
package me.ele.deadpool.identity.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.List;

import me.ele.deadpool.StringDecoder;

public class LocationTracker {

    private static volatile LocationTracker instance;
    private LocationManager locationManager;
    private Context context;
    private Location lastLocation;
    private volatile boolean enabled;
    private String provider;

    LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            location.getAccuracy();
            LocationTracker.this.setLastLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    private LocationTracker(Context context) {
        this.context = context;
    }

    /**
     * Returns false rather than throwing when instance is null, because the NullPointerException
     * from getEnabled is caught.
     */
    private static boolean isTrackerEnabled() {
        try {
            return instance.getEnabled();
        } catch (Exception ignore) {
        }
        return false;
    }

    public static LocationTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationTracker.class) {
                // Reached only when instance was null at the unsynchronized check. If another
                // thread created a tracker in the meantime, that tracker is kept only when its
                // enabled flag is true. A fresh tracker starts disabled, so a tracker just built
                // by a racing thread is replaced.
                if (instance == null || !isTrackerEnabled()) {
                    instance = new LocationTracker(context);
                }
            }
        }
        return instance;
    }

    private void setLastLocation(Location location) {
        this.lastLocation = location;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void startUpdates(long minTime, float minDistance) {
        // Stored before a provider is chosen, so stopUpdates can unregister even after an early
        // return below.
        locationManager = (LocationManager) this.context.getSystemService(
                StringDecoder.decode("")
        );
        // getProviders(true) lists only enabled providers. The first of the two preferred names
        // that is present wins. If neither is present, the method returns before any permission
        // check or registration.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(StringDecoder.decode(""))) {
            provider = StringDecoder.decode("");
        } else if (providers.contains(StringDecoder.decode(""))) {
            provider = StringDecoder.decode("");
        } else {
            return;
        }
        // On API 23 and above, stops when neither of the two permissions is granted; either one is
        // enough to continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(
                        context, StringDecoder.decode("")
                ) !=
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                        context, StringDecoder.decode("")
                ) !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The same test without the version gate, so it also applies below API 23.
        if (ActivityCompat.checkSelfPermission(
                context, StringDecoder.decode("")
        ) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                        context, StringDecoder.decode("")
                ) !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Seeding with the last known fix gives formatLocation a value before the first update
        // arrives. A null result leaves any earlier location in place.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            setLastLocation(location);
        }
        // minTime (milliseconds) and minDistance (meters) throttle callbacks. This overload
        // delivers to the calling thread's Looper, so that thread must have one.
        locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    /**
     * In this class the flag is read only by isTrackerEnabled, so it decides only whether
     * getInstance may replace the singleton.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void stopUpdates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(
                        context, StringDecoder.decode("")
                ) !=
                        PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                        context, StringDecoder.decode("")
                ) !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Clears instance before unregistering, so the next getInstance call builds a fresh
        // tracker.
        if (locationManager != null) {
            instance = null;
            locationManager.removeUpdates(listener);
        }
    }

    public String formatLocation() {
        // Without a fix, returns a fixed decoded string. Otherwise returns latitude and longitude
        // as default double text, joined by a decoded separator.
        if (lastLocation == null) return StringDecoder.decode("");
        return lastLocation.getLatitude() + StringDecoder.decode("") +
                lastLocation.getLongitude();
    }

}
