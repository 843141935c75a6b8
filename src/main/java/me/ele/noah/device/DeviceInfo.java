/*
 * Device details sent to web pages as JSON under the annotated keys, such as deviceID and
 * sdkversion.
 */
package me.ele.noah.device;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("deviceID")
    public String deviceId;

    @SerializedName("ttid")
    public String ttId;

    @SerializedName("network")
    public String network;

    @SerializedName("sdkversion")
    public String sdkVersion;
}
