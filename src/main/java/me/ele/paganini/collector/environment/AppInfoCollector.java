/*
 * A static-only helper whose methods take a Context, ApplicationInfo, PackageInfo or Drawable and
 * return flags, a long, strings or Bitmaps, all through native code. The public entry points are
 * a, b, c and d; the Bitmap and PackageInfo helpers are private.
 */
package me.ele.paganini.collector.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AppInfoCollector {

  private static Context appContext;

  private static int iconCacheSize;

  private static String defaultLabel;

  native public static boolean b(Context newContext);

  native public static long a(Context newContext);

  native public static boolean b();

  private native static String a(ApplicationInfo newInfo);

  native public static boolean c();

  native private static Bitmap b(ApplicationInfo newInfo);

  private native static Bitmap a(Drawable newDrawable);

  native public static String a();

  native private static boolean a(PackageInfo newInfo);

  native public static boolean d();

  public AppInfoCollector() {

  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
    // Static state is set after the library loads: zero for the int and a fixed fallback label.
    iconCacheSize = 0;

    defaultLabel = "default";


  }

}
