/*
 * Holds a latitude and longitude pair that Gson fills from keys of the same names; Serializable.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point of an Address: latitude and longitude.
 */
public class Location implements Serializable {

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    /**
     * Gson can use this no-argument constructor. A key missing from the JSON leaves its coordinate
     * at 0.0.
     */
    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
