/*
 * Finds this process's name by matching its pid among the running app processes and caches it in a
 * static field. If nothing matches or the lookup fails, it returns the package name without
 * caching it.
 */
package me.ele.trojan.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {

    /**
     * Neither volatile nor synchronized, so concurrent first calls may each run the lookup; they
     * reach the same result.
     */
    private static String processName;

    /**
     * The name of this process (the package name for the main process); the package name when the
     * running processes don't list it.
     */
    public static String getProcessName(Context context) {
        // Only a found name is cached, so the fallback case repeats the lookup on every call.
        if (processName != null) {
            return processName;
        }
        int pid = android.os.Process.myPid();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        return processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The package name is the main process's name, so a process not found in the list is
        // treated as the main one.
        return context.getPackageName();
    }
}
