/*
 * Serializable restaurant entry in the naposShop list, holding an address, a name, a long id and
 * coordinates as doubles. Only the name getter substitutes a default value.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NaposRestaurantResult implements Serializable {

    @SerializedName("address")
    public String address;

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public long id;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("latitude")
    public double latitude;

    /**
     * A null name becomes an empty string. The address getter has no such fallback and can return
     * null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getAddress() {
        return address;
    }

    public long getId() {
        return id;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "NaposRestaurantResult{" +
            "address='" + address + '\'' +
            ", name='" + name + '\'' +
            ", id=" + id +
            ", longitude=" + longitude +
            ", latitude=" + latitude +
            '}';
    }
}
