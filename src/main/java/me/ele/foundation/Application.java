/*
 * Gives static access to the application Context and to cached facts about the running package:
 * its label, package name, version name and code, and manifest meta-data. The context comes from
 * setApplicationContext or, failing that, from a reflective call to
 * ActivityThread.currentApplication. The name and version getters cache a value only after a
 * successful read. On failure they return a default without caching it, so a later call tries
 * again.
 */
package me.ele.foundation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.Method;

public class Application {

  private static String appName;
  private static String pkgName;
  private static String verName;
  /**
   * Integer.MIN_VALUE marks the version code as not yet read.
   */
  private static int verCode = Integer.MIN_VALUE;

  private static Context CONTEXT;

  private Application() {
    // No instance
  }

  public static void setApplicationContext(Context context) {
    CONTEXT = context;
  }

  public static Context getApplicationContext() {
    if (CONTEXT != null) {
      return CONTEXT;
    }

    // Reflective fallback used when no context was set; its result is cached, and any exception,
    // including a missing class or method, gives null.
    try {
      @SuppressLint("PrivateApi")
      Class<?> clazz = Class.forName("android.app.ActivityThread");
      Method currentActivityThreadMethod = clazz.getMethod("currentApplication");
      Context context = (Context) currentActivityThreadMethod.invoke(
          null, (Object[]) null);
      CONTEXT = context;
      return CONTEXT;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Returns "" when the context, the application info or the label is missing.
   */
  public static String getAppName() {
    if (appName != null) {
      return appName;
    }

    Context context = getApplicationContext();
    if (context == null) {
      return "";
    }

    try {
      PackageManager packageManager = context.getPackageManager();
      ApplicationInfo applicationInfo =
          packageManager.getApplicationInfo(context.getPackageName(), 0);
      if (applicationInfo == null) {
        return "";
      }
      String ret = (String) packageManager.getApplicationLabel(applicationInfo);
      if (ret == null) {
        return "";
      }
      appName = ret;
      return ret;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  public static String getPackageName() {
    if (pkgName != null) {
      return pkgName;
    }

    Context context = getApplicationContext();
    if (context == null) {
      return "";
    }

    try {
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      if (packageInfo == null || packageInfo.packageName == null) {
        return "";
      }
      String ret = packageInfo.packageName;
      pkgName = ret;
      return ret;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  public static String getVersionName() {
    if (verName != null) {
      return verName;
    }

    // Default that is returned, uncached, when there is no context, the package lookup fails, or
    // it has no version name.
    String versionName = "0.0.0";

    Context context = getApplicationContext();
    if (context == null) {
      return versionName;
    }

    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      if (packageInfo == null || packageInfo.versionName == null) {
        return versionName;
      }

      String ret = packageInfo.versionName;
      verName = ret;
      return ret;
    } catch (PackageManager.NameNotFoundException e) {
      return versionName;
    }
  }

  public static int getVersionCode() {
    if (verCode != Integer.MIN_VALUE) {
      return verCode;
    }

    // Returned when there is no context or the lookup throws; it is never stored, so the next call
    // retries.
    int versionCode = -1;

    Context context = getApplicationContext();
    if (context == null) {
      return versionCode;
    }

    PackageManager packageManager = context.getPackageManager();
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionCode = packageInfo.versionCode;
      //CHECKSTYLE:OFF
      try {
        verCode = versionCode;
      } catch (Exception ignored) {
      }
      //CHECKSTYLE:ON
      return versionCode;
    } catch (Exception e) {
      return versionCode;
    }
  }

  public static Bundle getMetaData() {
    Context context = Application.getApplicationContext();
    if (context != null) {
      PackageManager pkgManager = context.getPackageManager();
      try {
        ApplicationInfo applicationInfo = pkgManager
            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Passed through as is, so callers can get null when the manifest declares no meta-data;
        // Bundle.EMPTY comes back only when there is no context or the package can't be found.
        return applicationInfo.metaData;
      } catch (PackageManager.NameNotFoundException e) {
        //nothing to do
      }
    }
    return Bundle.EMPTY;
  }
}
