/*
 * Parameter map for a bandage crash report: entries hold the throwable and its stack trace array,
 * while the handler is kept only as a field.
 */
package me.ele.youcai.restaurant.base;

import java.util.HashMap;

public class CrashParams extends HashMap<String, Object> {

    public final CockroachHandler handler;
    public final Throwable throwable;

    public CrashParams(final CockroachHandler handler, final Throwable throwable) {
        super();
        this.handler = handler;
        this.throwable = throwable;
        put("throwable", throwable);
        put("stacktrace", throwable.getStackTrace());
    }

}
