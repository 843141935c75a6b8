/*
 * Static-only checks implemented natively. Public methods return booleans, an int or a long, and
 * three static int fields start at zero and are not written by Java code here.
 */
package me.ele.paganini.collector.environment;

import android.content.Context;

public class DebugDetector {

  private static int debugState;

  private static int rootState;

  private static int hookState;

  native private static void d();

  native private static void e();

  native private static boolean f();

  native public static boolean b(Context newContext);

  native public static boolean c();

  native public static long a(Context newContext);

  native public static int a();

  native public static int b();

  native private static boolean g();

  public DebugDetector() {

  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
