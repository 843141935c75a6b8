/*
 * Integer conversions between time units. Division truncates, so 1,999,999 ns gives 1 ms.
 */
package me.ele.wp.watercube.httpdns.support;

public class TimeUtil {
  public static long nanosToMillis(long nanos) {
    return nanos / (1000 * 1000);
  }

  public static long minutesToMillis(int minutes) {
    return minutes * 60 * 1000;
  }

  public static long secondsToMillis(int seconds) {
    return seconds * 1000;
  }
}
