/*
 * Six static native overloads named a, taking a Context with strings, strings with ints, or a
 * single int. Java picks an overload by argument types, so a new one must not clash with an
 * existing signature.
 */
package me.ele.paganini.manager;

import android.content.Context;

public class NativeSecurity {

  native public static int a(Context context, String newAppKey, String newAppId, String newDeviceId, String newToken, String newSeed);

  native public static int a(String newAppKey, int newAppId, int newTimestamp);

  native public static boolean a(int newAppKey);

  native public static int a(String newAppKey, String newAppId, String newDeviceId);

  native public static int a(String newAppKey);

  native public static String a(String newAppKey, String newAppId);

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }
}
