/*
 * Static native checks plus a nested ProcStatusInfo record. The key string holds TracerPid, a
 * field name found in Linux /proc status files.
 */
package me.ele.paganini.collector.environment;

import android.content.Context;

public class TracerDetector {

  private static String tracerPidKey = "TracerPid";

  native public static boolean a();

  native public static boolean b();

  native public static long a(Context newContext);

  public TracerDetector() {
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");


  }

  public static class ProcStatusInfo {
    public int pid;

    public int ppid;

    public int uid;

    public int nice;

    public long startTime;

    native static ProcStatusInfo a(String[] newResult);

    /**
     * Only three of the fourteen arguments are read, and each is parsed as hexadecimal, so a pid
     * of "1a" becomes 26. ppid and nice stay zero, and a non-hex or null string throws
     * NumberFormatException.
     */
    public ProcStatusInfo(String pid, String startTime, String uid, String newList, String newResult, String newType, String newValue2, String newFields, String newCode2, String newMap, String newResult2, String newArray, String newKey3, String newArray2) {
      this.pid = Integer.parseInt(pid, 16);
      this.startTime = Long.parseLong(startTime, 16);
      this.uid = Integer.parseInt(uid, 16);
    }

    static {
      System.loadLibrary("library-release_alijtca_plus");
    }

  }

}
