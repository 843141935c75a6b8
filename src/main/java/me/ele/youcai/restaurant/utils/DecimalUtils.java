/*
 * Does arithmetic on doubles by passing each operand through its decimal string into BigDecimal.
 * multiply and divide round the result to two places, while add and subtract do not round. A NaN
 * or infinite operand makes the BigDecimal string constructor throw NumberFormatException. Each
 * method first offers its call to an IncrementalChange from InstantFixClassMap.
 */
package me.ele.youcai.restaurant.utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.math.BigDecimal;

/**
 * 浮点数精度转换
 */
public class DecimalUtils {
    public DecimalUtils() {
        InstantFixClassMap.get(359, 2374);
    }

    public static double multiply(double a, double b) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(359, 2375);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(2375, new Double(a), new Double(b))).doubleValue();
        } else {
            // String.valueOf gives the shortest decimal form of the double, so 0.1 enters as
            // exactly 0.1. new BigDecimal(a) would instead carry the full binary expansion.
            BigDecimal one = new BigDecimal(String.valueOf(a));
            BigDecimal two = new BigDecimal(String.valueOf(b));
            // Rounds HALF_UP at two places: 1.005 * 1 gives 1.01, and 2.345 * 2 =
            // 4.690 gives 4.69.
            return one.multiply(two).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    public static double divide(double a, double b) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(359, 2376);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(2376, new Double(a), new Double(b))).doubleValue();
        } else {
            BigDecimal one = new BigDecimal(String.valueOf(a));
            BigDecimal two = new BigDecimal(String.valueOf(b));
            // Rounds HALF_UP at two places: 10.0 / 3.0 gives 3.33. A zero divisor throws
            // ArithmeticException.
            return one.divide(two, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    public static double subtract(double a, double b) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(359, 2377);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(2377, new Double(a), new Double(b))).doubleValue();
        } else {
            BigDecimal one = new BigDecimal(String.valueOf(a));
            BigDecimal two = new BigDecimal(String.valueOf(b));
            // Not rounded: 0.3 minus 0.1 gives 0.2, where plain double subtraction gives
            // 0.19999999999999998. The exact difference is converted back to the nearest double.
            return one.subtract(two).doubleValue();
        }
    }

    public static double add(double a, double b) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(359, 2378);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(2378, new Double(a), new Double(b))).doubleValue();
        } else {
            BigDecimal one = new BigDecimal(String.valueOf(a));
            BigDecimal two = new BigDecimal(String.valueOf(b));
            // Likewise unrounded: 0.1 plus 0.2 gives 0.3, where plain double addition gives
            // 0.30000000000000004.
            return one.add(two).doubleValue();
        }
    }
}
