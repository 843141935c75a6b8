/*
 * Process-wide single slot for the DeviceInfo sent to pages; it is null until setDeviceInfo is
 * called.
 */
package me.ele.noah.util;

import me.ele.noah.device.DeviceInfo;

public class DeviceInfoHolder {

    private static DeviceInfo deviceInfo;

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(DeviceInfo info) {
        deviceInfo = info;
    }
}
