/*
 * Gathers network and carrier facts for the developer event: a wifi flag from the device's network
 * type name, operator and country strings from TelephonyManager, and country and network codes
 * split out of the device's operator string.
 */
package me.ele.gandalf.extend.devubt;

import android.content.Context;
import android.telephony.TelephonyManager;

import me.ele.foundation.Application;
import me.ele.foundation.Device;

class Util {
    private static final String UNKNOWN = "Unknown";

    public static boolean isWifi() {
        return "wifi".equalsIgnoreCase(Device.getNetworkTypeAsString());
    }

    public static String carrierName() {
        Context context = Application.getApplicationContext();
        // Without an application context this returns null instead of querying telephony.
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getNetworkOperator();
        }
        return null;
    }

    public static String iosCountryCode() {
        Context context = Application.getApplicationContext();
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getNetworkCountryIso();
        }
        return null;
    }

    public static String mcc() {
        String networkOperator = Device.getNetworkOperator();
        // The first three characters are the country code and the rest is the network code; for
        // example, "12345" gives "123" here and "45" in mnc. A null string, "Unknown" in any case,
        // or a string of three characters or fewer gives null.
        if (!UNKNOWN.equalsIgnoreCase(networkOperator) && networkOperator != null && networkOperator.length() > 3) {
            return networkOperator.substring(0, 3);
        }
        return null;
    }

    public static String mnc() {
        String networkOperator = Device.getNetworkOperator();
        if (!UNKNOWN.equalsIgnoreCase(networkOperator) && networkOperator != null && networkOperator.length() > 3) {
            return networkOperator.substring(3);
        }
        return null;
    }
}
