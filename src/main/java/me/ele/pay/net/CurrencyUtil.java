/*
 * Converts an amount held in ten-thousandths back to its unit using truncating integer division.
 */
package me.ele.pay.net;

public class CurrencyUtil {

    /**
     * 金额以万分为单位（先乘以100变成分，再乘以100变成万分），这里除以 10000 换算回原单位
     */
    public static long toTenThousandUnits(long amount) {
        final long tenThousand = 10000;
        return amount / tenThousand;
    }

}
