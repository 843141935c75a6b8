/*
 * Defines nine integer status constants grouped by their thousands digit: one in the 1000 series,
 * three in the 2000 series and five in the 3000 series. Each name embeds its own value.
 */
package me.ele.paganini.hotfix.codes;

public class ErrorCodes {
    public static final int STATUS_1001 = 1001;
    public static final int STATUS_2001 = 2001;
    public static final int STATUS_2002 = 2002;
    public static final int STATUS_2003 = 2003;
    public static final int STATUS_3001 = 3001;
    public static final int STATUS_3002 = 3002;
    public static final int STATUS_3003 = 3003;
    public static final int STATUS_3004 = 3004;
    public static final int STATUS_3005 = 3005;
}
