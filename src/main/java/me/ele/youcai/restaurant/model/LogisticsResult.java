/*
 * Holds delivery tracking data that Gson fills from JSON: whether the order is self-delivered, the
 * carrier and driver details, and one latitude and longitude. The getters return the fields
 * unchanged.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Delivery tracking of an order: the carrier, its driver and the driver's last position.
 */
public class LogisticsResult implements Serializable {

    /**
     * Read from the JSON key selfDelivery; it stays false when that key is absent.
     */
    @SerializedName("selfDelivery")
    public boolean selfCarrier;

    @SerializedName("carrierName")
    public String carrierName;

    @SerializedName("driverName")
    public String driverName;

    @SerializedName("driverMobile")
    public String driverMobile;

    @SerializedName("plateNumber")
    public String plateNumber;

    /**
     * Stays 0.0 when the key is absent, the same value as a real zero coordinate; longitude
     * behaves alike.
     */
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    public boolean isSelfCarrier() {
        return selfCarrier;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
