/*
 * Turns cents into a decimal money string and shortens text with an ellipsis.
 */
package me.ele.pay.ui.util;

public class TextFormats {

    /** Format an amount of money in cents to: "d.dd" or "-d.dd" */
    public static String formatMoney(long cents) {
        if (cents < 0) {
            // For example, -1205 becomes 1205, giving "-12.05".
            cents = 0 - cents;
            return String.format("-%d.%02d", cents/100L, cents%100L);
        } else {
            return String.format("%d.%02d", cents/100L, cents%100L);
        }
    }

    public static String truncate(String text, int length) {
        if (text != null && text.length() > length) {
            // For example, "abcdef" truncated to 4 gives "abcd...", and null is returned
            // unchanged.
            return text.substring(0, length) + "...";
        }
        return text;
    }
}
