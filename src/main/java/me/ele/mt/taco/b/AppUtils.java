/*
 * Android process and app helpers. They find the current process name by matching its pid against
 * running processes, tell whether that name equals the package name, and start the app's launcher
 * activity. The debuggable flag is read once from the application info when the class loads.
 */
package me.ele.mt.taco.b;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.List;

import me.ele.foundation.Application;

public class AppUtils {

    private static boolean DEBUGGABLE = (Application.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    /**
     * Returns an empty string for a null context, a missing ActivityManager, no matching pid, or
     * any exception.
     */
    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        }

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return "";
            }
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            int myPid = android.os.Process.myPid();
            if (runningApps != null) {
                for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
                    if (proInfo.pid == myPid) {
                        return proInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return "";
    }

    public static boolean isMainProcess(Context context) {
        // The main process carries the package name by default, so a process declared under
        // another name returns false, as does a failed lookup that returns an empty string.
        return context != null && TextUtils.equals(context.getPackageName(), getCurrentProcessName(context));
    }

    public static void launchApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static boolean isDebuggable() {
        return DEBUGGABLE;
    }
}
