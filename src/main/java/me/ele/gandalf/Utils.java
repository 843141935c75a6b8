/*
 * Finds the name of the current process, first by matching its pid against ActivityManager's
 * running process list and, when that yields nothing, by reading /proc/<pid>/cmdline.
 */
package me.ele.gandalf;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.ele.common.Debuger;

import okio.BufferedSource;
import okio.Okio;

public class Utils {
    public static String getProcessName(Context context) {
        String name = getProcessNameByAM(context);
        if (TextUtils.isEmpty(name)) {
            try {
                BufferedSource bs = Okio.buffer(Okio.source(new File("/proc/" + android.os.Process.myPid() + "/cmdline")));
                byte[] bs_buffer = bs.readByteArray();
                // cmdline separates or pads its content with NUL bytes, so the name is cut at the
                // first zero; for example, the bytes 'a', 'p', 'p', 0, 0 give "app".
                name = new String(shrinkBytes(bs_buffer));
            } catch (Exception ex) {
                // A read failure is only logged, and the result of the ActivityManager lookup is
                // returned unchanged.
                Debuger.debug("Gandalf", "", ex);
            }
        }

        return name;
    }

    // Cuts the array at the first zero byte.
    private static byte[] shrinkBytes(byte[] bs) {
        int v;
        for (v = 0; v < bs.length && bs[v] != 0; ++v) {

        }

        return v == bs.length ? bs : Arrays.copyOf(bs, v);
    }

    private static String getProcessNameByAM(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

}
