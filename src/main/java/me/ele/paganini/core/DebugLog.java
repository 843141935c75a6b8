/*
 * Logging helper in which the enabled flag and the tag are plain Java fields, while the single
 * logging method is native.
 */
package me.ele.paganini.core;

/**
 * Description : 日志类
 */
public class DebugLog {

  public static boolean enabled = true;

  private static String tag = "Paganini";

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

  public native static void a(String msg);
}
