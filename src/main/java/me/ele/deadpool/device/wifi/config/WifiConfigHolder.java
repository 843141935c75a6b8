/*
 * Wraps one WifiConfiguration. With a non-null config, the constructor copies its SSID, passes the
 * config's toString text to native o__0000, and then sets connected. With null, every field keeps
 * its default of false or null.
 */
package me.ele.deadpool.device.wifi.config;

import android.net.wifi.WifiConfiguration;

import cn.securitystack.stee.STEE;

class WifiConfigHolder {

    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    public boolean connected = false;
    public String ssid = null;
    public boolean hidden = false;
    public String password = null;
    public String bssid = null;
    public String key = null;

    public WifiConfigHolder(WifiConfiguration wifiConfig) {
        if (wifiConfig == null) {
            return;
        }

        ssid = wifiConfig.SSID;
        o__0000(wifiConfig.toString());
        // Set only after the native call returns, so an exception there leaves connected false.
        connected = true;
    }

    @STEE
    public native void o__0000(String configContent);

}
