/*
 * Finds this process's entry among running app processes by pid and answers two questions from it:
 * whether it is the package's main process, and whether it runs in the background. When no entry
 * matches, both throw AppProcessInfoException instead of guessing.
 */
package me.ele.wp.common.commonutils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Field;
import java.util.List;

public class ProcessUtils {

    /** ActivityManager.PROCESS_STATE_TOP, a hidden constant. */
    private static final int PROCESS_STATE_TOP = 2;

    public static class AppProcessInfoException extends Exception {
        public AppProcessInfoException(String message) {
            super(message);
        }
    }

    private static ActivityManager.RunningAppProcessInfo myProcessInfo(Context context) throws AppProcessInfoException {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list takes the same path as a list without our pid.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info;
                }
            }
        }
        throw new AppProcessInfoException("no process info for pid " + Process.myPid());
    }

    public static boolean isMainProcess(Context context) throws AppProcessInfoException {
        // Only the process named exactly after the package is main. A process declared with its
        // own name differs and returns false.
        return context.getPackageName().equals(myProcessInfo(context).processName);
    }

    /**
     * Background means the process is not in the foreground importance or, where the hidden
     * processState field is present, not in the top state.
     */
    public static boolean isInBackground(Context context)
            throws AppProcessInfoException, NoSuchFieldException, IllegalAccessException {
        ActivityManager.RunningAppProcessInfo info = myProcessInfo(context);
        // A non-foreground importance decides the answer without touching the hidden field.
        if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }
        // If the field is absent, NoSuchFieldException reaches the caller even though foreground
        // importance was already seen.
        Field field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        field.setAccessible(true);
        // Foreground importance can include processes that are not on top, so only the top state
        // counts as foreground here.
        return field.getInt(info) != PROCESS_STATE_TOP;
    }
}
