/*
 * A static holder of identifier strings and of references to an IUMIDComponent and a
 * SecurityGuardManager. Its logic is native, and once the library loads, the string fields start
 * empty rather than null.
 */
package me.ele.paganini.manager;

import android.content.Context;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;

public class UmidManager {

  private static IUMIDComponent umidComponent;

  private static SecurityGuardManager securityGuard;

  public static Context appContext;

  private static String umidCache;

  public static String umidToken;

  private static String pendingToken;

  public static String utdid;

  public static String deviceToken;

  native public static int a(String newToken, Context newContext);

  native public static String a();

  native public static String b();

  public UmidManager() {
  }

  native public static String a(Context newContext);

  native public static int c();

  // Accessor used by the init listener to store its result.
  static String access$4100(String newUmid) {
    // Overwrites the cached value and returns the same string, so a caller can store it and use it
    // in one expression.
    umidCache = newUmid;
    return newUmid;
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");

    umidCache = "";

    umidToken = "";

    pendingToken = "";

    utdid = "";

    deviceToken = "";
  }

}
