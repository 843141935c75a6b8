/*
 * Reports crashes caught by the Cockroach guard that AppInitializer.setupCockroach installs. Each
 * handler writes the throwable and its stack trace to ConfigLogger.debug, then records a
 * CockroachException count with a crash parameter map.
 */
package me.ele.youcai.restaurant.base;

import java.util.Arrays;

import me.ele.config.ConfigLogger;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.cockroach.CockroachBaseHandler;

public final class CockroachHandler extends CockroachBaseHandler {
    private static final String ARG_COCKROACH_EXCEPTION = "CockroachException";

    @Override
    public void handleUncaughtException(final Thread thread, final Throwable throwable) {
        // throwable must be non-null, since getStackTrace is called on it here and again in the
        // params constructor.
        ConfigLogger.debug(ARG_COCKROACH_EXCEPTION + " onUncaughtExceptionHappened", "thread: " + thread + ", throwable: " + throwable +
                "\n" + "stacktrace: " + Arrays.toString(throwable.getStackTrace()));
        AnalyticsUtil.recordCount(ARG_COCKROACH_EXCEPTION, null, new ThreadCrashParams(this, thread, throwable));
    }

    @Override
    public void handleBandageException(final Throwable throwable) {
        ConfigLogger.debug(ARG_COCKROACH_EXCEPTION + " onBandageExceptionHappened", "throwable: " + throwable +
                "\n" + "stacktrace: " + Arrays.toString(throwable.getStackTrace()));
        AnalyticsUtil.recordCount(ARG_COCKROACH_EXCEPTION, null, new CrashParams(this, throwable));
    }

    @Override
    public void onNotify() {
    }
}
