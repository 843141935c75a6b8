/*
 * A package-private wrapper over a WifiConfiguration that copies its SSID and passes the
 * configuration's toString text to the native a.
 */
package me.ele.paganini.collector.wifi;

import android.net.wifi.WifiConfiguration;

class WifiConfigWrapper {

  public boolean valid;

  public String ssid;

  public boolean hidden;

  public String securityType;

  public String capabilities;

  public String summary;

  native public void a(String newKey1);

  public WifiConfigWrapper(WifiConfiguration config) {
    this.valid = false;
    this.ssid = null;
    this.hidden = false;
    this.securityType = null;
    this.capabilities = null;
    this.summary = null;
    // With a null config every field keeps its default and valid stays false, so valid tells
    // callers whether any configuration was read.
    if (config == null) {
      return;
    }

    this.ssid = config.SSID;
    this.a(config.toString());
    this.valid = true;
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
