/*
 * Sixteen int result codes whose names repeat their values. No Java code here gives them any
 * further meaning, so treat each as an opaque number.
 */
package me.ele.paganini.collector.environment;

public class ErrorCodes {

  /**
   * These are static final with constant values, so they are inlined into callers at compile time,
   * and changing one means recompiling every user.
   */
  public static final int RESULT_CODE_1001 = 1001;

  public static final int RESULT_CODE_1002 = 1002;

  public static final int RESULT_CODE_1004 = 1004;

  public static final int RESULT_CODE_1008 = 1008;

  public static final int RESULT_CODE_1016 = 1016;

  public static final int RESULT_CODE_2001 = 2001;

  public static final int RESULT_CODE_2002 = 2002;

  public static final int RESULT_CODE_2004 = 2004;

  public static final int RESULT_CODE_3001 = 3001;

  public static final int RESULT_CODE_4001 = 4001;

  public static final int RESULT_CODE_5000 = 5000;

  public static final int RESULT_CODE_5001 = 5001;

  public static final int RESULT_CODE_5002 = 5002;

  public static final int RESULT_CODE_5004 = 5004;

  public static final int RESULT_CODE_5008 = 5008;

  public static final int RESULT_CODE_6001 = 6001;

  public ErrorCodes() {

  }

}
