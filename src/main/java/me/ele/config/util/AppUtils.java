/*
 * Small Android helpers: one treats a missing or finishing Activity as unusable, and the other
 * tells whether the current process is the app's main process.
 */
package me.ele.config.util;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Method;

public class AppUtils {

    public static boolean isActivityInvalid(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the process name by reflection on the hidden ActivityThread API and compares it,
     * ignoring case, with the package name, which the main process uses by default. Any failure
     * returns false.
     */
    public static boolean isMainProcess(Context context) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThreadObject = currentActivityThread.invoke(null);
            Method getProcessName = activityThread.getDeclaredMethod("getProcessName");
            getProcessName.setAccessible(true);
            String processName = (String) getProcessName.invoke(activityThreadObject);
            return context.getPackageName().equalsIgnoreCase(processName);
        } catch (Throwable e) {
            return false;
        }
    }

}
