/*
 * Decides whether this is the app's main process by comparing the package name with the current
 * process name. The process name is found by scanning ActivityManager's running processes for this
 * pid. The static fields cache the answer, so isMainProcess repeats the lookup only until both
 * names are known, and findProcessName also writes processName itself.
 */
package me.ele.dogger.state;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import me.ele.dogger.Doge;
import me.ele.dogger.util.DogeLog;

public class DogeProcessUtils {
    /**
     * Starts false, so a lookup that never succeeds reports a non-main process.
     */
    private static boolean mainProcess;
    private static String packageName;
    private static String processName;

    /**
     * Finds this process's name by matching the current pid against the running app processes, and
     * caches it in processName. Returns null when no entry matches or the lookup throws.
     */
    private static String findProcessName(Context context) {

        String pName = null;

        int pid = android.os.Process.myPid();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
            // A null process list throws here and is caught below, so the method returns null.
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : list) {
                if (runningAppProcessInfo.pid == pid) {
                    pName = runningAppProcessInfo.processName;
                    // Written here as well as by the caller's assignment of the returned name.
                    processName = pName;
                    break;
                }
            }
            return pName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pName;
    }

    public static boolean isMainProcess() {

        // Runs once per process. If the name lookup failed, processName stays null, so the next
        // call tries again and mainProcess keeps its last value, which starts as false.
        if(packageName==null||processName==null){

            try{
                packageName = Doge.getContext().getPackageName();
                processName = findProcessName(Doge.getContext());
                // The main process is the one whose name equals the package name.
                mainProcess = packageName.equals(processName);
            }catch(Exception e){
                // Only the pid is logged; the exception itself is dropped.
                DogeLog.error("isMainProcess-->processId:"+android.os.Process.myPid());
            }
        }

        return mainProcess;
    }
}
