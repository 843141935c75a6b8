/*
 * Static logging helpers that write every message under one fixed Android log tag, with the
 * caller's tag in brackets. Debug output is dropped unless debugEnabled has been set to true.
 */
package me.ele.wp.watercube.httpdns.support;

import android.util.Log;

public class DnsLog {

  private static String TAG = "SampleHTTPDNS";
  public static boolean debugEnabled = false;

  public static void info(String tag, String info) {
    Log.i(TAG, "[" + tag + "] " + info);
  }

  public static void error(String tag, String error) {
    Log.e(TAG, "[" + tag + "] " + error);
  }

  public static void debug(String tag, String debug) {
    if (debugEnabled) {
      Log.d(TAG, "[" + tag + "] " + debug);
    }
  }

}
