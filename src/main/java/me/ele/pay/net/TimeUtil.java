/*
 * Gives a monotonic millisecond reading for measuring intervals between two calls.
 */
package me.ele.pay.net;

import java.util.concurrent.TimeUnit;

public class TimeUtil {

    /**
     * 基于 System.nanoTime 的单调时钟，精度为毫秒
     */
    public static long nowMillis() {
        // The origin is arbitrary, so only differences mean anything; sub-millisecond nanoseconds
        // are truncated.
        return TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }

}
