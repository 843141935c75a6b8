/*
 * A null-safe emptiness check on strings.
 */
package me.ele.config.util;

public final class StringUtils {

  /**
   * True for null or "". Whitespace-only strings are not empty.
   */
  public static boolean isNullOrEmpty(String str) {
    return str == null || str.isEmpty();
  }

}
