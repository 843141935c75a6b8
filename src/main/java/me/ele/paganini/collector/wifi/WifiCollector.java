/*
 * An InfoSource whose logic is native. Its helpers take a CacheStore, turn a ScanResult list into
 * WifiAccessPoint objects, return string lists or format a long, and the static a(String) can be
 * called without an instance.
 */
package me.ele.paganini.collector.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class WifiCollector implements InfoSource {

  private WifiManager wifiManager;

  private int scanCount;

  private String bssid;

  private int errorCode;

  native public int a(Context newContext, CacheStore newStore);

  native private boolean a(CacheStore newStore);

  native private boolean b(CacheStore newStore);

  native private boolean d();

  native private boolean f();

  native public List<String> b();

  native private List<String> c();

  native private List<WifiAccessPoint> e();

  native private boolean b(String newSsid);

  native private List<WifiAccessPoint> a(List<ScanResult> newResult);

  native private String a(long newTime);

  native private boolean a(ArrayList<String> newList, String newSsid);

  public static native String a(String newSsid);

  native public String a();

  public WifiCollector() {
    this.wifiManager = null;
    // bssid starts as an empty string, not null, so string calls on it right after construction do
    // not throw. The counters start at zero and the WifiManager starts null.
    this.bssid = "";
    this.scanCount = 0;
    this.errorCode = 0;
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
