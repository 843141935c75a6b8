/*
 * Static native checks. The public flag checked starts false and is not written by any Java code
 * in this class.
 */
package me.ele.paganini.collector.environment;

import android.content.Context;

public class SystemStateChecker {

  public static boolean checked;

  private native static boolean a();

  private native static boolean b();

  native public static long a(Context newContext);

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
