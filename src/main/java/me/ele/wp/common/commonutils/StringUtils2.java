/*
 * Null-safe string checks, mobile-number matching and decimal formatting, all as static helpers.
 * Several methods are plain aliases that delegate to one implementation, so a change to isMobile
 * or formatPrice changes every alias with it.
 */
package me.ele.wp.common.commonutils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks and price formatting shared by the app.
 */
public class StringUtils2 {

    /** Mainland mobile numbers: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * Protected, so only subclasses and classes in this package can construct it.
     */
    protected StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Blank means null, empty or whitespace only.
     */
    public static boolean isNotBlank(CharSequence text) {
        // trim drops leading and trailing characters up to the space character, so a tab-and-space
        // string counts as blank and gives false.
        return text != null && text.toString().trim().length() > 0;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isMobile(String text) {
        // Trimming first means an eleven-digit number with spaces around it still matches, and a
        // null gives false instead of throwing.
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    public static boolean isPhoneNumber(String text) {
        return isMobile(text);
    }

    /**
     * At most two decimals, trailing zeros dropped: 12.50 gives "12.5", 3.00 gives "3".
     */
    public static String formatPrice(double price) {
        // valueOf goes through the double's shortest decimal text, so 2.675 rounds HALF_UP to
        // 2.68. stripTrailingZeros can leave a negative scale: 100.00 becomes 1E+2 with scale -2.
        BigDecimal value = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // For a negative scale such as 1E+2, setScale(0) turns the value back into 100 before it
        // is printed.
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    public static String format(double value) {
        return formatPrice(value);
    }

    public static String formatNumber(double value) {
        return formatPrice(value);
    }

    /**
     * Always two decimals: 12.5 gives "12.50".
     */
    public static String formatDecimal(double value) {
        // Locale.US keeps the dot as the decimal separator on devices whose locale uses a comma.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Currency sign followed by two decimals: 20 gives "¥20.00".
     */
    public static String formatMoney(double value) {
        return "¥" + formatDecimal(value);
    }

    public static String removeNewlines(String content) {
        // Null and empty input both return null, not an empty string, so callers must handle a
        // null result.
        if (!TextUtils.isEmpty(content)) {
            return content.replace("\n", "");
        }
        return null;
    }
}
