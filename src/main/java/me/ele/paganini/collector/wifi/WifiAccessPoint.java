/*
 * Describes one Wi-Fi scan entry through public fields. The constructor stores the ScanResult and
 * then passes it to the native b before returning.
 */
package me.ele.paganini.collector.wifi;

import android.net.wifi.ScanResult;

public class WifiAccessPoint {

  public String ssid;

  public String bssid;

  public int frequency;

  public int level;

  public float distance;

  public String capabilities;

  private ScanResult scanResult;

  native private void b(ScanResult newResult);

  native public void a(ScanResult newResult);

  public WifiAccessPoint() {
    // Passes null, so b runs with a null ScanResult and scanResult stays null.
    this(null);
  }

  public WifiAccessPoint(ScanResult scanResult) {
    this.scanResult = scanResult;
    b(scanResult);
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
