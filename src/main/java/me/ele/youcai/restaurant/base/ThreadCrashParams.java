/*
 * Parameter map for an uncaught-exception report: entries hold the thread, the throwable and its
 * stack trace array, while the handler is kept only as a field, not as a map entry.
 */
package me.ele.youcai.restaurant.base;

import java.util.HashMap;

public class ThreadCrashParams extends HashMap<String, Object> {

    public final CockroachHandler handler;
    public final Thread thread;
    public final Throwable throwable;

    public ThreadCrashParams(final CockroachHandler handler, final Thread thread, final Throwable throwable) {
        super();
        this.handler = handler;
        this.thread = thread;
        this.throwable = throwable;
        put("thread", thread);
        put("throwable", throwable);
        put("stacktrace", throwable.getStackTrace());
    }

}
