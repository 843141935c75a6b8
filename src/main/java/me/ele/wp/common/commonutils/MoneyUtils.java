/*
 * Formats money amounts by delegating to StringUtils2, with or without the currency sign.
 */
package me.ele.wp.common.commonutils;

public class MoneyUtils {

    /** Two decimals with the currency sign, as {@link StringUtils2#formatMoney}. */
    public static String formatPrice(double amount) {
        return StringUtils2.formatMoney(amount);
    }

    /** Two decimals without the currency sign. */
    public static String formatAmount(double amount) {
        return StringUtils2.formatDecimal(amount);
    }
}
