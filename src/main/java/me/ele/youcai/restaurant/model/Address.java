/*
 * Serializable address record combining Gson-mapped title, full address, location and short
 * address with unannotated receiver flag, consignee and mobile fields. Constructors fill the
 * mapped fields either from a ready Location or from separate latitude and longitude.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an Address also writes its Location, so that class must itself be
 * serializable for writing to succeed.
 */
public class Address implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("address")
    public String address;

    @SerializedName("location")
    public Location location;

    @SerializedName("short_address")
    public String shortAddress;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    /**
     * 收货地址
     */
    public boolean isReceiverAddress;
    /**
     * 联系人
     */
    public String consignee;
    /**
     * 联系电话
     */
    public String mobile;

    public Address() {
    }

    /**
     * Only title is set; address, location and shortAddress stay null.
     */
    public Address(String title) {
        this.title = title;
    }

    public Address(String title, String address, Location location, String shortAddress) {
        this.title = title;
        this.address = address;
        this.location = location;
        this.shortAddress = shortAddress;
    }

    /**
     * Builds a new Location from the two coordinates, passing latitude first and longitude second,
     * so callers must keep that order.
     */
    public Address(String title, String address, double latitude, double longitude, String shortAddress) {
        this.location = new Location(latitude, longitude);
        this.title = title;
        this.address = address;
        this.shortAddress = shortAddress;
    }

    /**
     * The receiver flag, consignee and mobile carry no SerializedName, so Gson uses their Java
     * names as JSON keys.
     */
    public boolean isReceiverAddress() {
        return isReceiverAddress;
    }

    public void setIsReceiverAddress(boolean isReceiverAddress) {
        this.isReceiverAddress = isReceiverAddress;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
