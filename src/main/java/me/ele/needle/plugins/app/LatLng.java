/*
 * An immutable coordinate pair; both values are final, fixed at construction and not
 * range-checked.
 */
package me.ele.needle.plugins.app;

/**
 * A location fix: latitude and longitude in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
